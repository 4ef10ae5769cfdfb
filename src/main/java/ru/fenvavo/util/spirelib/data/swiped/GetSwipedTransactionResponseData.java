package ru.fenvavo.util.spirelib.data.swiped;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * Track data of a swiped card: the masked track 2, the encrypted track 2 and the DUKPT key serial
 * number (or initial vector) it was encrypted under.
 */
public class GetSwipedTransactionResponseData extends AbstractParsedSpireResponseData {

    private final String maskedCardTrack2Data;
    private final String encryptedCardTrack2Data;
    private final String dukptKeySerialNumberOrInitialVector;

    public GetSwipedTransactionResponseData(SpireMessageType type, int sequenceNumber, String maskedCardTrack2Data,
                                            String encryptedCardTrack2Data, String dukptKeySerialNumberOrInitialVector) {
        super(type, sequenceNumber);
        this.maskedCardTrack2Data = maskedCardTrack2Data;
        this.encryptedCardTrack2Data = encryptedCardTrack2Data;
        this.dukptKeySerialNumberOrInitialVector = dukptKeySerialNumberOrInitialVector;
    }

    public String getMaskedCardTrack2Data() {
        return maskedCardTrack2Data;
    }

    public String getEncryptedCardTrack2Data() {
        return encryptedCardTrack2Data;
    }

    public String getDukptKeySerialNumberOrInitialVector() {
        return dukptKeySerialNumberOrInitialVector;
    }
}
