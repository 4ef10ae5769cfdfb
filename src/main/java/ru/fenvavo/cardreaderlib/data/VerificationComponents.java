/*
 * Mutable bean the caller fills with setters after the host answers and then passes to the reader.
 * Every field starts null except skipCompleteTransaction, which starts false.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

/**
 * The host's answer to an online authorisation, handed back to the reader: the outcome, the
 * host's EMV tags as TLV (8A, 91, 71, 72) and the authorisation code.
 */
public class VerificationComponents {
    private HostAnswerResult hostAnswerResult;
    private String tlv;
    private String authCode;
    /**
     * A primitive, so unlike the other fields it is never null.
     */
    private boolean skipCompleteTransaction;

    public HostAnswerResult getHostAnswerResult() {
        return hostAnswerResult;
    }

    public void setHostAnswerResult(HostAnswerResult hostAnswerResult) {
        this.hostAnswerResult = hostAnswerResult;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public boolean isSkipCompleteTransaction() {
        return skipCompleteTransaction;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }

    @Override
    public String toString() {
        // Logs only whether a TLV is present, not its content, and leaves the authorisation code
        // out entirely.
        return "VerificationComponents{hostAnswerResult=" + hostAnswerResult
                + ", tlv=" + (tlv != null) + ", skipCompleteTransaction=" + skipCompleteTransaction + '}';
    }
}
