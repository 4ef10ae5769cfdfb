/*
 * Holds the values parsed from a process swiped card response: the ICC fallback mark, masked and
 * encrypted card track data, the key serial number or initial vector used with the track 2 data, a
 * gratuity amount, and the encrypted PIN with its key serial number. The message type and
 * tag-value pair count go to the parent class. Every other value is set once in the constructor
 * and read back through its getter.
 */
package ru.fenvavo.util.spirelib.data.swiped;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.data.swiped.enums.SpireICCFallbackMark;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class ProcessSwipedCardResponseData extends AbstractParsedSpireResponseData {

    private final SpireICCFallbackMark iccFallback;
    private final String maskedCardTrack2Data;
    private final String maskedTrack1Data;
    private final String encryptedCardTrack2Data;
    /**
     * One string carries either the DUKPT key serial number or an initial vector for the encrypted
     * track 2 data, and this class does not record which of the two it holds.
     */
    private final String track2DataDukptKeySerialNumberOrInitialVector;
    /**
     * Gratuity is a primitive long, so it can never be null and always holds whatever number the
     * constructor was given.
     */
    private final long gratuityAmount;
    private final String encryptedPin;
    private final String pinDukptKeySerialNumber;


    /**
     * Argument order differs from field order: encrypted track 2 data comes before masked track 1
     * data, so callers passing strings positionally must keep this order or the two values will be
     * swapped silently.
     */
    public ProcessSwipedCardResponseData(SpireMessageType type, int tagValuePairsListItemsCount, SpireICCFallbackMark iccFallback, String maskedCardTrack2Data,
                                         String encryptedCardTrack2Data, String maskedTrack1Data,
                                         String track2DataDukptKeySerialNumberOrInitialVector, long gratuityAmount, String encryptedPin, String pinDukptKeySerialNumber) {
        super(type, tagValuePairsListItemsCount);
        this.iccFallback = iccFallback;
        this.maskedCardTrack2Data = maskedCardTrack2Data;
        this.maskedTrack1Data = maskedTrack1Data;
        this.encryptedCardTrack2Data = encryptedCardTrack2Data;
        this.track2DataDukptKeySerialNumberOrInitialVector = track2DataDukptKeySerialNumberOrInitialVector;
        this.gratuityAmount = gratuityAmount;
        this.encryptedPin = encryptedPin;
        this.pinDukptKeySerialNumber = pinDukptKeySerialNumber;
    }

    /**
     * ICC Fall Back Mark (Card Information only for Fall Back)
     * @return ICC Fall Back Mark enum value.
     */
    public SpireICCFallbackMark getIccFallback() {
        return iccFallback;
    }

    public String getMaskedCardTrack2Data() {
        return maskedCardTrack2Data;
    }

    public String getEncryptedCardTrack2Data() {
        return encryptedCardTrack2Data;
    }

    public String getTrack2DataDukptKeySerialNumberOrInitialVector() {
        return track2DataDukptKeySerialNumberOrInitialVector;
    }

    public long getGratuityAmount() {
        return gratuityAmount;
    }

    public String getEncryptedPin() {
        return encryptedPin;
    }

    public String getPinDukptKeySerialNumber() {
        return pinDukptKeySerialNumber;
    }

    public String getMaskedTrack1Data() {
        return maskedTrack1Data;
    }
}
