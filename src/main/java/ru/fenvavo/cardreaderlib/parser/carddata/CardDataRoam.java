/*
 * Shared parser for Roam readers: the payload is a map from the Roam library's Parameter keys to
 * objects, and addData copies its values in a fixed order in which later writes win. Card type
 * comes from the reader's CardType through TransformerCardFormatTypeRoam. That type selects the
 * Verification, whose result from the subclass's getVerificationType becomes the outcome CVM, and
 * it gates contactless reclassification, encrypted-track copying and discretionary-data
 * extraction. The contactless mode given to the constructor, or CHIP when null, steers how
 * contactless information is read.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import com.example.dmitry.roamlib.external.enums.CardType;
import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.converter.VerificationTypeConverter;
import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;
import ru.fenvavo.cardreaderlib.readers.allreader.transformers.TransformerCardFormatType;
import ru.fenvavo.cardreaderlib.readers.allreader.transformers.TransformerCardFormatTypeRoam;
import ru.fenvavo.cardreaderlib.readers.roam.df6f.AnalyzerContactlessMode;
import ru.fenvavo.cardreaderlib.readers.roam.df6f.TypeCardAccess;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationFactoryMethod;
import ru.fenvavo.cardreaderlib.util.TrackCorrector;
import ru.fenvavo.logger.Logger;

/**
 * Реализация метода createWithObject
 */
public abstract class CardDataRoam extends CardData {

    private TransformerCardFormatType transformerCardFormatType = new TransformerCardFormatTypeRoam();
    private ContactlessMode contactlessMode;

    public CardDataRoam(final List<BinRangePaymentSystemData> binRangePaymentSystemDataList, final ContactlessMode contactlessMode, final MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, maskPanConfigurationData);
        this.contactlessMode = contactlessMode == null ? ContactlessMode.CHIP : contactlessMode;
    }

    /**
     * Вызывает метод addData
     * @param object Объект Object, который необходимо преобразовать в Map<Parameter, Object> для установки данных из него
     */
    @Override
    public void createWithObject(final Object object) {
        // Unchecked cast: a payload of another type throws ClassCastException, and a null payload
        // is ignored.
        final Map<Parameter, Object> data = (Map<Parameter, Object>) object;
        if (data != null) {
            addData(data);
        }
    }

    /**
     * Установка данных
     * @param data Данные приходящие с ридера
     */
    private void addData(final Map<Parameter, Object> data) {
        setDataField(data, Parameter.Track2EquivalentData, this::addParsedTrack2Data);
        setDataField(data, Parameter.PAN, this::addPanRelatedData);
        setDataField(data, Parameter.Last4PANDigits, this::setLast4DigitsCardNumber);
        setDataField(data, Parameter.CardHolderName, this::setCardHolder);
        setDataField(data, Parameter.KSN, this::setKsn);

        setDataField(data, Parameter.Track2Data, this::setTrack2Data);
        setDataField(data, Parameter.ApplicationIdentifier, this::setApplicationID);
        setDataField(data, Parameter.ApplicationLabel, this::setApplicationLabel);
        setDataField(data, Parameter.TerminalIdentification, this::setTerminalID);
        setDataField(data, Parameter.OnlinePINBlock, this::setPinData);
        // Applied after OnlinePINBlock, so an encrypted ISO PIN block wins when both are present.
        setDataField(data, Parameter.EncryptedIsoPinBlock, this::setPinData);
        // Must follow both PIN setters and precede verification, so getVerificationType sees null
        // instead of an all-zero block.
        nullPinDataIfPinNotEnteredButNotNull(data, pinData);
        if (data.get(Parameter.CardType) != null) {
            final CardType roamCardType = (CardType) data.get(Parameter.CardType);
            // Replaces the default UNKNOWN. The value is cast to the Roam CardType, so any other
            // type throws ClassCastException.
            cardType = transformerCardFormatType.transform(roamCardType);
        }
        setDataField(data, Parameter.CardExpDate, this::setCardExpireDate);
        // ApplicationExpirationDate is applied second and wins over CardExpDate.
        setDataField(data, Parameter.ApplicationExpirationDate, this::setCardExpireDate);
        // Chosen from the card type before the contactless reclassification below, so a card later
        // turned into CONTACTLESS_TRACK was verified as CONTACTLESS_EMV. When no verification or
        // no type is returned, outcomeCvm keeps its earlier value, which is SIGNATURE by default.
        final Verification verification = new VerificationFactoryMethod().getVerification(cardType);
        if (verification != null) {
            final VerificationType verificationType = getVerificationType(cardType, data, verification);
            if (verificationType != null) {
                setOutcomeCvm(new VerificationTypeConverter().convert(verificationType));
            }
        }

        if ((data.get(Parameter.ContactlessInformationOut) != null) && (cardType == CardTransType.CONTACTLESS_EMV)) {
            final TypeCardAccess contactlessTypeCardAccess = new AnalyzerContactlessMode()
                    .getContactlessTypeCardAccess(data.get(Parameter.ContactlessInformationOut), contactlessMode);
            // TLV keeps CONTACTLESS_EMV, and TRACK_DATA switches to CONTACTLESS_TRACK so the track
            // branches below apply. Any other access type leaves the card type unchanged.
            switch (contactlessTypeCardAccess) {
                case TLV: cardType = CardTransType.CONTACTLESS_EMV;
                    break;
                case TRACK_DATA: cardType = CardTransType.CONTACTLESS_TRACK;
                    break;
                default:
                    break;
            }
        }

        if ((data.get(Parameter.EncryptedTrack) != null) && (cardType != null)
                && ((CardTransType.MAGNETIC_STRIPE == cardType) || (CardTransType.CONTACTLESS_TRACK == cardType))) {
            final String encryptedTrack = data.get(Parameter.EncryptedTrack).toString();
            if (encryptedTrack.length() != 0) {
                this.encryptedTrack = encryptedTrack;
                // trackLen counts the corrected track, so it can differ from the raw value's
                // length.
                this.encryptedTrack = TrackCorrector.correctEncryptedTrack(this.encryptedTrack);
                this.trackLen = this.encryptedTrack != null ? Integer.toString(this.encryptedTrack.length()) : null;
            }
        }

        if ((data.get(Parameter.Track2DataMasterCard) != null) && (cardType != null) && (CardTransType.CONTACTLESS_TRACK == cardType)) {
            String track2 = null;
            try
            {
                track2 = data.get(Parameter.Track2DataMasterCard).toString();
            }
            catch (final Exception e)
            {
                Logger.w(e);
            }
            // If toString fails, track2 stays null, and extractDiscretionaryData then returns
            // null.
            this.discretionaryData = extractDiscretionaryData(track2);
        }
    }

    /**
     * Clears pinData when every character is '0'. An empty string has no characters, so it is
     * cleared too. The data argument is not read.
     */
    private void nullPinDataIfPinNotEnteredButNotNull(final Map<Parameter, Object> data, final String pinData) {
        if (pinData != null) {
            for (final char symb : pinData.toCharArray()) {
                if (symb != '0') {
                    return;
                }
            }
            this.pinData = null;
        }
    }

    private String extractDiscretionaryData(final String track2Data) {
        String result = null;
        // A null input or a string too short for the offset throws inside this block, is logged as
        // a warning, and returns null.
        try
        {
            // Upper-case D is tried first, and lower-case only when no upper-case D is found.
            int separatorPosition = track2Data.indexOf('D');
            if (separatorPosition < 0) {
                separatorPosition = track2Data.indexOf('d');
            }
            // The remainder starts 8 characters after the separator, past 4 expiry digits and 3
            // service-code digits. For example, in "4111111111111111D25122010000000000" the
            // separator is at 16 and the result is "0000000000". A separator at index 0 gives
            // null, and a separator exactly 8 characters from the end gives an empty string.
            if (separatorPosition > 0) {
                result = track2Data.substring(separatorPosition + 8);
            }
        }
        catch (final Exception e) {
            Logger.w(e);
        }
        return result;
    }

    /**
     * Subclass hook, called only when a Verification exists for the card type. A null result
     * leaves outcomeCvm unchanged.
     */
    abstract VerificationType getVerificationType(final CardTransType cardTransType, final Map<Parameter, Object> data, final Verification verification);

}
