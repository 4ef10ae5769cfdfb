/*
 * Declares the one step each reader adapter supplies: turning the library's AID list into that
 * reader's AID objects, given the operation's transaction type, its country and currency codes and
 * the AID type.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * Turns the library's AIDs into one reader's AID objects for an operation.
 */
public abstract class ConverterApplicationId<T> {
    public abstract List<T> createApplicationIdList(List<ApplicationId> applicationId,
                                                    TransactionType transactionType,
                                                    String countryCode,
                                                    String currencyCode,
                                                    AppIdType appIdType);
}
