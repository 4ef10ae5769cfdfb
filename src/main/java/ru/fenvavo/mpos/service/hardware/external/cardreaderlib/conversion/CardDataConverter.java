/*
 * Copies card data between the service-side CardDataConv and the library's CardData in both
 * directions. Each direction returns null for a null argument, otherwise creates a fresh target
 * and fills it field by field with setters. The card type, payment system, outcome CVM, Mifare
 * data and encrypted hashes container go through their own converters, while other values are
 * passed as they are. Both directions copy the same set of fields, but the two CardData
 * constructor arguments are not taken from the source.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.configuration.data.MaskPanConfigurationDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.OutcomeCvmConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.PaymentSystemConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;

public class CardDataConverter implements ConverterDuo<CardDataConv, CardData> {

    @Override
    public CardData forward(CardDataConv cardDataConv) {
        // Stays null when cardDataConv is null, so a null input yields a null result rather than
        // an exception.
        CardData cardData = null;

        if (cardDataConv != null) {
            // CardData needs two constructor values that CardDataConv does not carry: the first is
            // passed as null, and the PAN mask settings come from a freshly created
            // MaskPanConfigurationDataConv, so they hold that class's defaults.
            // MaskPanConfigurationDataConverter parses those defaults with Integer.parseInt, so if
            // they are not numeric strings this call throws NumberFormatException before any field
            // is copied.
            cardData = new CardData(
                    null,
                    new MaskPanConfigurationDataConverter().convert(new MaskPanConfigurationDataConv()));

            cardData.setCardNumber(cardDataConv.getCardNumber());
            cardData.setLast4DigitsCardNumber(cardDataConv.getLast4DigitsCardNumber());
            cardData.setCardHolder(cardDataConv.getCardHolder());
            cardData.setCardExpireDate(cardDataConv.getCardExpireDate());
            cardData.setKsn(cardDataConv.getKsn());
            cardData.setEncryptedTrack(cardDataConv.getEncryptedTrack());
            cardData.setTrack2Data(cardDataConv.getTrack2Data());
            cardData.setTrackLen(cardDataConv.getTrackLen());
            cardData.setTlv(cardDataConv.getTlv());
            cardData.setTerminalCapabilities(cardDataConv.getTerminalCapabilities());
            cardData.setTerminalVerificationResults(cardDataConv.getTerminalVerificationResults());
            cardData.setTransactionStatusInformation(cardDataConv.getTransactionStatusInformation());
            cardData.setApplicationID(cardDataConv.getApplicationID());
            cardData.setApplicationLabel(cardDataConv.getApplicationLabel());
            cardData.setTerminalID(cardDataConv.getTerminalID());
            cardData.setPinData(cardDataConv.getPinData());
            cardData.setPinToken(cardDataConv.getPinToken());
            cardData.setAuthData(cardDataConv.getAuthData());
            cardData.setCheckNumber(cardDataConv.getCheckNumber());
            // Enum-like values are translated rather than copied: CardTransTypeConverter,
            // PaymentSystemConverter and OutcomeCvmConverter map service values onto library
            // values with forward here and backward in the opposite method.
            cardData.setCardType(new CardTransTypeConverter().forward(cardDataConv.getCardType()));
            cardData.setPaymentSystem(new PaymentSystemConverter().forward(cardDataConv.getPaymentSystem()));
            cardData.setFallback(cardDataConv.getFallback());
            cardData.setOutcomeCvm(new OutcomeCvmConverter().forward(cardDataConv.getOutcomeCvm()));
            cardData.setDiscretionaryData(cardDataConv.getDiscretionaryData());
            cardData.setPinKsn(cardDataConv.getPinKsn());
            // MifareDataConverter runs from the service side to the library in its forward
            // direction, so forward is used here, while backward below and CommonCardDataConverter
            // use its backward direction.
            cardData.setMifareData(new MifareDataConverter().forward(cardDataConv.getMifareData()));
            cardData.setClearCardNumber(cardDataConv.getClearCardNumber());
            cardData.setAvailableOfflineSpendingAmount(cardDataConv.getAvailableOfflineSpendingAmount());
            // EncryptedHashesContainerConverter runs from the library type to the service type,
            // the same way CardReaderManualCardPaymentResultDataConverter uses it, so building a
            // library CardData needs its backward method.
            cardData.setEncryptedHashesContainer(new EncryptedHashesContainerConverter()
                    .backward(cardDataConv.getEncryptedHashesContainer())
            );
        }

        return cardData;
    }

    @Override
    public CardDataConv backward(CardData cardData) {
        // Mirrors forward: a null CardData gives a null CardDataConv.
        CardDataConv cardDataConv = null;

        if (cardData != null) {
            // Unlike forward, the target needs no constructor values, so only the setters below
            // fill it, and any field without a matching setter call keeps its default.
            cardDataConv = new CardDataConv();

            cardDataConv.setCardNumber(cardData.getCardNumber());
            cardDataConv.setLast4DigitsCardNumber(cardData.getLast4DigitsCardNumber());
            cardDataConv.setCardHolder(cardData.getCardHolder());
            cardDataConv.setCardExpireDate(cardData.getCardExpireDate());
            cardDataConv.setKsn(cardData.getKsn());
            cardDataConv.setEncryptedTrack(cardData.getEncryptedTrack());
            cardDataConv.setTrack2Data(cardData.getTrack2Data());
            cardDataConv.setTrackLen(cardData.getTrackLen());
            cardDataConv.setTlv(cardData.getTlv());
            cardDataConv.setTerminalCapabilities(cardData.getTerminalCapabilities());
            cardDataConv.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
            cardDataConv.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
            cardDataConv.setApplicationID(cardData.getApplicationID());
            cardDataConv.setApplicationLabel(cardData.getApplicationLabel());
            cardDataConv.setTerminalID(cardData.getTerminalID());
            cardDataConv.setPinData(cardData.getPinData());
            cardDataConv.setPinToken(cardData.getPinToken());
            cardDataConv.setAuthData(cardData.getAuthData());
            cardDataConv.setCheckNumber(cardData.getCheckNumber());
            cardDataConv.setCardType(new CardTransTypeConverter().backward(cardData.getCardType()));
            cardDataConv.setFallback(cardData.getFallback());
            cardDataConv.setOutcomeCvm(new OutcomeCvmConverter().backward(cardData.getOutcomeCvm()));
            cardDataConv.setDiscretionaryData(cardData.getDiscretionaryData());
            cardDataConv.setPinKsn(cardData.getPinKsn());
            cardDataConv.setMifareData(new MifareDataConverter().backward(cardData.getMifareData()));
            cardDataConv.setClearCardNumber(cardData.getClearCardNumber());
            // The container converter's forward method is used here because this direction goes
            // from the library type to the service type.
            cardDataConv.setEncryptedHashesContainer(new EncryptedHashesContainerConverter()
                    .forward(cardData.getEncryptedHashesContainer())
            );
            // Available offline spending amount and payment system are copied last here; they are
            // the same fields forward sets, in a different order.
            cardDataConv.setAvailableOfflineSpendingAmount(cardData.getAvailableOfflineSpendingAmount());
            cardDataConv.setPaymentSystem(new PaymentSystemConverter().backward(cardData.getPaymentSystem()));
        }

        return cardDataConv;
    }

}
