/*
 * Callback with three outcomes of a card read: the card data, an error, or no support for the
 * operation.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;

/**
 * Outcome of reading a card.
 */
public interface CardDataStatusTransactionHandlerConv {
    void success(CardDataConv cardData);

    void error(ErrorEnumInterfaceConv error);

    void unsupportedMethod();
}
