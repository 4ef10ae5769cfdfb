/*
 * Chooses the Spire transaction type from the action that determineActionType reports; unlike the
 * other transaction type converters, unmatched input is not treated as a purchase.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;

/**
 * What a library operation does to the money, as the Spire reader's transaction type.
 */
public class ConverterTransTypeSpire {
    public SpireTransactionType createTransType(TransactionType transactionType) {
        if (transactionType == null) {
            return SpireTransactionType.UNKNOWN;
        }
        switch (transactionType.determineActionType()) {
            // Payment is matched explicitly, so any action outside payment, refund and
            // cancellation, like null, gives UNKNOWN.
            case PAYMENT:
                return SpireTransactionType.PURCHASE;
            case REFUND:
                return SpireTransactionType.REFUND;
            case CANCELLATION:
                return SpireTransactionType.REVERSAL;
            default:
                return SpireTransactionType.UNKNOWN;
        }
    }
}
