/*
 * Chooses the SoftPay transaction type from the action that determineActionType reports for a
 * library operation.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.softpaylibrary.enums.TransactionType;

/**
 * What a library operation does to the money, as the SoftPay library's transaction type.
 */
public class ConverterTransTypeSoftPay {
    public TransactionType createTransType(ru.fenvavo.cardreaderlib.enums.TransactionType transactionType) {
        if (transactionType == null) {
            return TransactionType.PURCHASE;
        }
        // REFUND maps to REFUND and CANCELLATION to CANCEL; every other action, like a null
        // operation, is sent as PURCHASE.
        switch (transactionType.determineActionType()) {
            case REFUND:
                return TransactionType.REFUND;
            case CANCELLATION:
                return TransactionType.CANCEL;
            default:
                return TransactionType.PURCHASE;
        }
    }
}
