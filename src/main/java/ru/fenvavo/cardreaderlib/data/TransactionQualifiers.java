/*
 * Immutable, serializable wrapper for one hex string of terminal transaction qualifiers, kept
 * exactly as given. toString prints it in full between braces, or "null" when it is absent.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Terminal transaction qualifiers (tag 9F66) as hex.
 */
public class TransactionQualifiers implements Serializable {
    private final String terminalTransactionQualifier;

    public TransactionQualifiers(String terminalTransactionQualifier) {
        this.terminalTransactionQualifier = terminalTransactionQualifier;
    }

    public String getTerminalTransactionQualifier() {
        return terminalTransactionQualifier;
    }

    @Override
    public String toString() {
        return "TransactionQualifiers{" + terminalTransactionQualifier + '}';
    }
}
