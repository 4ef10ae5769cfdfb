/*
 * Adapts an app-side card data handler into the card reader library's
 * CardDataStatusTransactionHandler, so library results reach app code as app types. convert
 * captures the given handler and returns an anonymous library handler. Each of its three callbacks
 * forwards to the same-named method on that handler, converting card data and errors along the
 * way.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;

public class CardDataStatusTransactionHandlerConverter
        implements Converter<CardDataStatusTransactionHandlerConv, CardDataStatusTransactionHandler> {

    /**
     * There is no null check here. A null in still produces an adapter, which throws
     * NullPointerException on its first callback.
     */
    public CardDataStatusTransactionHandler convert(final CardDataStatusTransactionHandlerConv in) {
        return new CardDataStatusTransactionHandler() {
            @Override
            public void success(CardData cardData) {
                in.success(new CardDataConverter().backward(cardData));
            }

            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                in.error(new ErrorEnumInterfaceConverter().convert(errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }
        };
    }
}
