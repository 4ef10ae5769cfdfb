package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * Turns the library's contactless limits into one reader's limit object.
 */
public abstract class ConverterContactlessLimitComponents<T> {
    public abstract T createContactlessLimitComponents(ContactlessLimit contactlessLimit, TransactionType transactionType);
}
