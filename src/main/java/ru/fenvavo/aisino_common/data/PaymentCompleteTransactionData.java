/*
 * Immutable host answer built through the nested Builder. The host response and EMV parameters are
 * fixed in the builder's constructor, while the four strings come from optional setters, and build
 * copies all six into a new instance. The getters of the four strings never return null: a value
 * never set comes back as an empty string, so callers can pass it on without a null check.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.HostResponse;

/**
 * The host's answer handed to the kernel at completion: host response, response code (two ASCII
 * characters), authorisation code, issuer authentication data and issuer scripts (both hex).
 */
public class PaymentCompleteTransactionData extends CompleteTransactionData {

    private final HostResponse hostResponseCode;
    private final EmvParamDataExternal emvParams;
    private final String authCode;
    private final String iAuthData;
    private final String rspCode;
    private final String script;

    private PaymentCompleteTransactionData(Builder builder) {
        this.hostResponseCode = builder.hostResponseCode;
        this.emvParams = builder.emvParams;
        this.authCode = builder.authCode;
        this.iAuthData = builder.iAuthData;
        this.rspCode = builder.rspCode;
        this.script = builder.script;
    }

    public HostResponse getHostResponseCode() {
        return hostResponseCode;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    /**
     * Example: a decline answer built without calling setAuthCode gives getAuthCode() equal to ""
     * rather than null.
     */
    public String getAuthCode() {
        return authCode == null ? "" : authCode;
    }

    public String getiAuthData() {
        return iAuthData == null ? "" : iAuthData;
    }

    public String getRspCode() {
        return rspCode == null ? "" : rspCode;
    }

    public String getScript() {
        return script == null ? "" : script;
    }

    @Override
    public String toString() {
        // Prints the raw field, so an unset response code shows as rspCode='null' here while
        // getRspCode returns "".
        return "PaymentCompleteTransactionData{hostResponseCode=" + hostResponseCode + ", rspCode='" + rspCode + "'}";
    }

    public static class Builder {
        private final HostResponse hostResponseCode;
        private final EmvParamDataExternal emvParams;
        private String authCode;
        private String iAuthData;
        private String rspCode;
        private String script;

        /**
         * Both required values are taken once here and stay final; the optional setters can be
         * called in any order and repeated, with the last call winning.
         */
        public Builder(HostResponse hostResponseCode, EmvParamDataExternal emvParams) {
            this.hostResponseCode = hostResponseCode;
            this.emvParams = emvParams;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setiAuthData(String iAuthData) {
            this.iAuthData = iAuthData;
            return this;
        }

        public Builder setRspCode(String rspCode) {
            this.rspCode = rspCode;
            return this;
        }

        public Builder setScript(String script) {
            this.script = script;
            return this;
        }

        public PaymentCompleteTransactionData build() {
            return new PaymentCompleteTransactionData(this);
        }
    }
}
