// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the host answer handed back to the kernel.
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.HostAnswerResult;

public class IssuerResultsDto {

    private final HostAnswerResult hostAnswerResult;
    private final String authCode;
    private final String authData;
    private final String script;
    private final String tlv;

    private IssuerResultsDto(Builder builder) {
        this.hostAnswerResult = builder.hostAnswerResult;
        this.authCode = builder.authCode;
        this.authData = builder.authData;
        this.script = builder.script;
        this.tlv = builder.tlv;
    }

    public HostAnswerResult getHostAnswerResult() {
        return hostAnswerResult;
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

    public String getTlv() {
        return tlv;
    }

    public static class Builder {

        private final HostAnswerResult hostAnswerResult;
        private String authCode;
        private String authData;
        private String script;
        private String tlv;

        public Builder(HostAnswerResult hostAnswerResult) {
            this.hostAnswerResult = hostAnswerResult;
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

        public Builder setTlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public IssuerResultsDto build() {
            return new IssuerResultsDto(this);
        }
    }
}
