/*
 * Immutable terminal profile built only through its nested Builder: expiry date checking,
 * mandatory chip, chip card allowance and a CVMManagementResult. The builder's setters chain, and
 * build copies their current values into a new instance.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import ru.fenvavo.mpos.service.hardware.configuration.cvm.CVMManagementResult;

public class TerminalProfileDataConv {
    /**
     * These boxed Booleans stay null when the matching builder setter was never called, so callers
     * unboxing them must handle null.
     */
    private final Boolean skipExpireDateChecking;
    private final Boolean mandatoryChip;
    private final Boolean allowChipCards;
    private final CVMManagementResult cvmManagementResult;


    private TerminalProfileDataConv(Builder builder) {
        // The value given to Builder.expDateValid is what getSkipExpireDateChecking returns.
        skipExpireDateChecking = builder.expDateValid;
        mandatoryChip = builder.mandatoryChip;
        allowChipCards = builder.allowChipCards;
        cvmManagementResult = builder.cvmManagementResult;
    }

    public Boolean getSkipExpireDateChecking() {
        return skipExpireDateChecking;
    }

    public Boolean isMandatoryChip() {
        return mandatoryChip;
    }

    public Boolean isAllowChipCards() {
        return allowChipCards;
    }

    public CVMManagementResult getCvmManagementResult() {
        return cvmManagementResult;
    }

    public static class Builder {
        private Boolean expDateValid;
        private Boolean mandatoryChip;
        private Boolean allowChipCards;
        private CVMManagementResult cvmManagementResult;

        public Builder expDateValid(Boolean expDateValid) {
            this.expDateValid = expDateValid;
            return this;
        }

        public Builder mandatoryChip(Boolean mandatoryChip) {
            this.mandatoryChip = mandatoryChip;
            return this;
        }

        public Builder allowChipCards(Boolean allowChipCards) {
            this.allowChipCards = allowChipCards;
            return this;
        }

        public Builder cvmManagementResult(CVMManagementResult cvmManagementResult) {
            this.cvmManagementResult = cvmManagementResult;
            return this;
        }


        /**
         * Each build makes a separate object; changing the builder afterwards does not affect
         * objects already built, and one builder can produce several profiles.
         */
        public TerminalProfileDataConv build() { return new TerminalProfileDataConv(this); }

    }
}
