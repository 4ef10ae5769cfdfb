// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): the terminal action codes of an
// application.
package m4bank.ru.wangposlib.dto;

public class TerminalActionCodeData {

    private final String terminalActionCodeDefault;
    private final String terminalActionCodeOnline;
    private final String terminalActionCodeDenial;

    private TerminalActionCodeData(Builder builder) {
        this.terminalActionCodeDefault = builder.terminalActionCodeDefault;
        this.terminalActionCodeOnline = builder.terminalActionCodeOnline;
        this.terminalActionCodeDenial = builder.terminalActionCodeDenial;
    }

    public String getTerminalActionCodeDefault() {
        return terminalActionCodeDefault;
    }

    public String getTerminalActionCodeOnline() {
        return terminalActionCodeOnline;
    }

    public String getTerminalActionCodeDenial() {
        return terminalActionCodeDenial;
    }

    public static class Builder {

        private String terminalActionCodeDefault;
        private String terminalActionCodeOnline;
        private String terminalActionCodeDenial;

        public Builder setTerminalActionCodeDefaultl(String value) {
            this.terminalActionCodeDefault = value;
            return this;
        }

        public Builder setTerminalActionCodeOnline(String value) {
            this.terminalActionCodeOnline = value;
            return this;
        }

        public Builder setTerminalActionCodeDenial(String value) {
            this.terminalActionCodeDenial = value;
            return this;
        }

        public TerminalActionCodeData build() {
            return new TerminalActionCodeData(this);
        }
    }
}
