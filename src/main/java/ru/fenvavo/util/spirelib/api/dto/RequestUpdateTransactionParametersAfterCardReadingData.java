/*
 * Immutable holder for the floor limit, the three terminal action codes, terminal risk management
 * data, terminal capabilities and an application identifier, all as strings. Values are set
 * through the chained Builder and read back through getters; the class produces no message text
 * itself. Most of its fields share names with setters of
 * UpdateTransactionParametersAfterCardReadingData.Builder; applicationId is the exception, as that
 * builder has no setter for it.
 */
package ru.fenvavo.util.spirelib.api.dto;

public class RequestUpdateTransactionParametersAfterCardReadingData {
    private final String floorLimit;
    private final String tacOnline;
    private final String tacDenial;
    private final String tacDefault;
    private final String terminalRiskManagementData;
    private final String terminalCapabilities;
    private final String applicationId;

    private RequestUpdateTransactionParametersAfterCardReadingData(Builder builder) {
        floorLimit = builder.floorLimit;
        tacOnline = builder.tacOnline;
        tacDenial = builder.tacDenial;
        tacDefault = builder.tacDefault;
        terminalRiskManagementData = builder.terminalRiskManagementData;
        terminalCapabilities = builder.terminalCapabilities;
        applicationId = builder.applicationId;
    }

    public String getFloorLimit() {
        return floorLimit;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Every field starts as null and has no default, so any value not set before build() reads
     * back as null. No field is required, and build() performs no checks. Setters return this for
     * chaining and may be called more than once, with the last call winning.
     */
    public static final class Builder {
        private String floorLimit;

        private String tacOnline;

        private String tacDenial;

        private String tacDefault;

        private String terminalRiskManagementData;

        private String terminalCapabilities;

        private String applicationId;

        public Builder floorLimit(String floorLimit) {
            this.floorLimit = floorLimit;
            return this;
        }

        public Builder tacOnline(String tacOnline) {
            this.tacOnline = tacOnline;
            return this;
        }

        public Builder tacDenial(String tacDenial) {
            this.tacDenial = tacDenial;
            return this;
        }

        public Builder tacDefault(String tacDefault) {
            this.tacDefault = tacDefault;
            return this;
        }

        public Builder terminalRiskManagementData(String terminalRiskManagementData) {
            this.terminalRiskManagementData = terminalRiskManagementData;
            return this;
        }

        public Builder terminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public Builder applicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /**
         * Each call returns a new instance holding the values set so far.
         */
        public RequestUpdateTransactionParametersAfterCardReadingData build() {
            return new RequestUpdateTransactionParametersAfterCardReadingData(this);
        }
    }
}
