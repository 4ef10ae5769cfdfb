// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): the host answer handed back to
// the reader.
package m4bank.ru.wangposlib.dto;

import java.util.Map;

import m4bank.ru.wangposlib.enums.OperationStatus;

public class VerificationOnlineData {

    private final OperationStatus operationStatus;
    private final Map<String, String> tlvTags;
    private final String responseCode;
    private final String authCode;
    private final String authData;
    private final String script;

    private VerificationOnlineData(Builder builder) {
        this.operationStatus = builder.operationStatus;
        this.tlvTags = builder.tlvTags;
        this.responseCode = builder.responseCode;
        this.authCode = builder.authCode;
        this.authData = builder.authData;
        this.script = builder.script;
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    public Map<String, String> getTlvTags() {
        return tlvTags;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthData() {
        return authData;
    }

    public String getScript() {
        return script;
    }

    public static class Builder {

        private final OperationStatus operationStatus;
        private Map<String, String> tlvTags;
        private String responseCode;
        private String authCode;
        private String authData;
        private String script;

        public Builder(OperationStatus operationStatus) {
            this.operationStatus = operationStatus;
        }

        public Builder setTlvTags(Map<String, String> tlvTags) {
            this.tlvTags = tlvTags;
            return this;
        }

        public Builder setResponseCode(String responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setAuthData(String authData) {
            this.authData = authData;
            return this;
        }

        public Builder setScript(String script) {
            this.script = script;
            return this;
        }

        public VerificationOnlineData build() {
            return new VerificationOnlineData(this);
        }
    }
}
