/*
 * Serializable counterpart of ApplicationIdentifier: it holds rid, pix, floor limit and
 * application version number, with TerminalActionCodeDataForDb in place of the action code data.
 * It compares by value. equals checks all five fields through java9.util.Objects, where two nulls
 * count as equal, and hashCode combines the same five, so equal instances hash alike and work as
 * set members or map keys. Instances are filled once through the Builder.
 */
package ru.fenvavo.util.spirelib.api.dto;

import java.io.Serializable;

import java9.util.Objects;

public class ApplicationIdentifierForDb implements Serializable {

    /**
     * Fixed so that stored serialized instances stay readable after recompiling, as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = -1336379334703173664L;

    private final String                    rid;
    private final String                    pix;
    private final TerminalActionCodeDataForDb terminalActionCodeDataForDb;
    private final String                    floorLimit;
    private final String                    applicationVersionNumber;

    private ApplicationIdentifierForDb(final Builder builder) {
        this.rid = builder.rid;
        this.pix = builder.pix;
        this.terminalActionCodeDataForDb = builder.terminalActionCodeDataForDb;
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

    public TerminalActionCodeDataForDb getTerminalActionCodeDataForDb() {
        return terminalActionCodeDataForDb;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a base instance, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        final ApplicationIdentifierForDb applicationIdentifierForDb = (ApplicationIdentifierForDb) o;
        return Objects.equals(getRid(), applicationIdentifierForDb.getRid()) &&
                Objects.equals(getPix(), applicationIdentifierForDb.getPix()) &&
                Objects.equals(getFloorLimit(), applicationIdentifierForDb.getFloorLimit()) &&
                Objects.equals(getApplicationVersionNumber(), applicationIdentifierForDb.getApplicationVersionNumber()) &&
                Objects.equals(getTerminalActionCodeDataForDb(), applicationIdentifierForDb.getTerminalActionCodeDataForDb());
    }

    @Override
    public int hashCode() {
        // Uses the same five getters as equals. A field added to one must be added to the other,
        // or equal objects could hash differently.
        return Objects.hash(getRid(), getPix(), getFloorLimit(), getApplicationVersionNumber(), getTerminalActionCodeDataForDb());
    }

    public static final class Builder {

        private String                  rid;
        private String                  pix;
        /**
         * Starts as an instance with three null parts rather than null, so a built object has
         * non-null terminal action code data unless the setter is given null.
         */
        private TerminalActionCodeDataForDb terminalActionCodeDataForDb = new TerminalActionCodeDataForDb(
                null,
                null,
                null
        );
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

        /**
         * Replaces the default three-null instance, and stores null as given.
         */
        public Builder terminalActionCodeData(final TerminalActionCodeDataForDb terminalActionCodeDataForDb) {
            this.terminalActionCodeDataForDb = terminalActionCodeDataForDb;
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

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several equal instances.
         */
        public ApplicationIdentifierForDb build() {
            return new ApplicationIdentifierForDb(this);
        }
    }
}
