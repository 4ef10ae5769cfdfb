/*
 * Abstract base that stores a transaction type for subclasses. The type is set once through the
 * constructor and printed by toString as "TransactionType: " plus the type.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.TransactionType;

/**
 * Command data of an operation with a transaction type.
 */
public abstract class TransactionCommandData extends CommandData {

    private final TransactionType transactionType;

    public TransactionCommandData(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    @Override
    public String toString() {
        return "TransactionType: " + transactionType;
    }
}
