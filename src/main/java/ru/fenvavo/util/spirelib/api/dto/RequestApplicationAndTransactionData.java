/*
 * Holds an application identifier and a PIN bypass flag. The Builder requires the identifier up
 * front and defaults the flag to false. The built instance is immutable and exposes both values
 * through getters.
 */
package ru.fenvavo.util.spirelib.api.dto;

public class RequestApplicationAndTransactionData {
    private final boolean pinByPass;
    private final String applicationId;

    private RequestApplicationAndTransactionData(Builder builder) {
        this.pinByPass = builder.pinByPass;
        this.applicationId = builder.applicationId;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public static final class Builder {
        private final String applicationId;
        /**
         * Stays false unless pinByPass(true) is called, because Java initialises boolean fields to
         * false.
         */
        private boolean pinByPass;

        public Builder(String applicationId) {
            this.applicationId = applicationId;
        }

        public Builder pinByPass(boolean pinByPass) {
            this.pinByPass = pinByPass;
            return this;
        }

        public RequestApplicationAndTransactionData build() {
            return new RequestApplicationAndTransactionData(this);
        }
    }
}
