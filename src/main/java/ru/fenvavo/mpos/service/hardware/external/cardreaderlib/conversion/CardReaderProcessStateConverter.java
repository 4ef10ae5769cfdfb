/*
 * Captures the library's CardReaderProcessState as a service-side CardReaderProcessStateConv: four
 * progress flags of the transaction plus its outcome CVM. It implements Converter directly rather
 * than extending NullableConverter, so it checks for null itself.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.manager.CardReaderProcessState;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.OutcomeCvmConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderProcessStateConv;

public class CardReaderProcessStateConverter
        implements Converter<CardReaderProcessState, CardReaderProcessStateConv> {

    @Override
    public CardReaderProcessStateConv convert(CardReaderProcessState cardReaderProcessState) {
        // A null state yields null. The four boolean flags are passed by position, so their order
        // must match the CardReaderProcessStateConv constructor, and the outcome CVM goes through
        // OutcomeCvmConverter.backward, its library-to-service direction.
        return cardReaderProcessState != null
                ? new CardReaderProcessStateConv(
                    cardReaderProcessState.isFirstGenerateAcCompleted(),
                    cardReaderProcessState.isSecondGenerateAcCompleted(),
                    cardReaderProcessState.isOfflineTransactionCompletion(),
                    cardReaderProcessState.isOnlineRequestSent(),
                    new OutcomeCvmConverter().backward(cardReaderProcessState.getOutcomeCvm())
                )
                : null;
    }

}
