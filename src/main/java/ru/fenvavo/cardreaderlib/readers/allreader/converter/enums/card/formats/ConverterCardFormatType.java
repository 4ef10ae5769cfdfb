/*
 * Default mapping from a payment system to a reader's card format type. It returns null unless a
 * subclass overrides it.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.formats;

import ru.fenvavo.cardreaderlib.enums.PaymentSystem;

public class ConverterCardFormatType<T> {

    public T createCardFormatType(PaymentSystem issuerPaymentSystem) {
        return null;
    }

}
