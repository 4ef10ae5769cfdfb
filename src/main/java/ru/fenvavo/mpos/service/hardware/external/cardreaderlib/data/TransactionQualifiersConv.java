/*
 * Immutable holder of four qualifier strings, all fixed at construction: one for the terminal and
 * one for each payment system named by the fields.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Transaction qualifiers of the terminal: the terminal transaction qualifiers (tag 9F66) and, per
 * payment system, the contactless ones where they differ.
 */
public class TransactionQualifiersConv {

    private final String terminalTransactionQualifier;
    private final String mastercardTransactionQualifier;
    private final String visaTransactionQualifier;
    private final String mirTransactionQualifier;

    /**
     * All four parameters are strings, so only their order tells them apart: terminal first, then
     * the three payment systems as listed. None is validated or defaulted, and a null is stored
     * and returned as it is.
     */
    public TransactionQualifiersConv(String terminalTransactionQualifier, String mastercardTransactionQualifier,
                                     String visaTransactionQualifier, String mirTransactionQualifier) {
        this.terminalTransactionQualifier = terminalTransactionQualifier;
        this.mastercardTransactionQualifier = mastercardTransactionQualifier;
        this.visaTransactionQualifier = visaTransactionQualifier;
        this.mirTransactionQualifier = mirTransactionQualifier;
    }

    public String getTerminalTransactionQualifier() {
        return terminalTransactionQualifier;
    }

    public String getMastercardTransactionQualifier() {
        return mastercardTransactionQualifier;
    }

    public String getVisaTransactionQualifier() {
        return visaTransactionQualifier;
    }

    public String getMirTransactionQualifier() {
        return mirTransactionQualifier;
    }
}
