/*
 * Holds an application identifier's rid and pix together with its terminal action code data, floor
 * limit and application version number, set once through the Builder and read through getters.
 */
package ru.fenvavo.util.spirelib.api.dto;

/**
 * equals and hashCode are not overridden, so two instances holding the same values are still
 * distinct in sets and as map keys.
 */
public class ApplicationIdentifier {

    private final String                    rid;
    private final String                    pix;
    private final TerminalActionCodeData    terminalActionCodeData;
    private final String                    floorLimit;
    private final String                    applicationVersionNumber;

    /**
     * Copies the builder's references as they stand at build() time. Fields never set stay null,
     * since neither the builder nor this constructor supplies defaults or checks.
     */
    private ApplicationIdentifier(final Builder builder) {
        this.rid = builder.rid;
        this.pix = builder.pix;
        this.terminalActionCodeData = builder.terminalActionCodeData;
        this.floorLimit = builder.floorLimit;
        this.applicationVersionNumber = builder.applicationVersionNumber;
    }

    public String getRid() {
        return rid;
    }

    public String getPix() {
        return pix;
    }

    public String getFloorLimit() {
        return floorLimit;
    }

    public String getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

    public TerminalActionCodeData getTerminalActionCodeData() {
        return terminalActionCodeData;
    }

    /**
     * Setters only store the value and return this. One builder can produce several instances,
     * each reflecting the values held at its own build() call.
     */
    public static final class Builder {
        private String                  rid;
        private String                  pix;
        private TerminalActionCodeData  terminalActionCodeData;
        private String                  floorLimit;
        private String                  applicationVersionNumber;

        public Builder rid(final String rid) {
            this.rid = rid;
            return this;
        }

        public Builder pix(final String pix) {
            this.pix = pix;
            return this;
        }

        public Builder terminalActionCodeData(final TerminalActionCodeData terminalActionCodeData) {
            this.terminalActionCodeData = terminalActionCodeData;
            return this;
        }

        public Builder floorLimit(final String floorLimit) {
            this.floorLimit = floorLimit;
            return this;
        }

        public Builder applicationVersionNumber(final String applicationVersionNumber) {
            this.applicationVersionNumber = applicationVersionNumber;
            return this;
        }

        public ApplicationIdentifier build() {
            return new ApplicationIdentifier(this);
        }
    }
}
