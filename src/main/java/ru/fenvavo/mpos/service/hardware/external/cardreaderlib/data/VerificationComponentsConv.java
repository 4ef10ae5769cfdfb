package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;

/**
 * The host's answer to an online verification, handed to the reader: the result, the TLV data,
 * the authorization code and whether completing the transaction on the reader is to be skipped.
 */
public class VerificationComponentsConv {

    private HostAnswerResultConv hostAnswerResult;
    private String tlv;
    private String authCode;
    private boolean skipCompleteTransaction;

    public HostAnswerResultConv getHostAnswerResult() {
        return hostAnswerResult;
    }

    public void setHostAnswerResult(HostAnswerResultConv hostAnswerResult) {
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
}
