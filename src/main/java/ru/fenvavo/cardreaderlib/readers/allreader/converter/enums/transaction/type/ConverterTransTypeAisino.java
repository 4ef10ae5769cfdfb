/*
 * Chooses the Aisino transaction type from the action that determineActionType reports for a
 * library operation.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * The EMV transaction type (tag 9C) the Aisino reader runs for a library operation.
 */
public class ConverterTransTypeAisino {
    public ru.fenvavo.aisino_common.data.TransactionType createTransType(TransactionType transactionType) {
        if (transactionType == null) {
            return ru.fenvavo.aisino_common.data.TransactionType.GOODS;
        }
        // Refunds map to RETURNS and cancellations to CANCELLATION; any other action, like a null
        // operation above, runs as GOODS.
        switch (transactionType.determineActionType()) {
            case REFUND:
                return ru.fenvavo.aisino_common.data.TransactionType.RETURNS;
            case CANCELLATION:
                return ru.fenvavo.aisino_common.data.TransactionType.CANCELLATION;
            default:
                return ru.fenvavo.aisino_common.data.TransactionType.GOODS;
        }
    }
}
