/*
 * Immutable set of terminal options, two flags and two optional times, created only through the
 * nested Builder.
 */
package ru.fenvavo.cardreaderlib.data;

public class CustomSettingTerminal {

    /**
     * Flags default to false; the two Integer times stay null unless set, so callers of the
     * getters must be ready for null.
     */
    static public class Builder {
        private boolean isOfflineEngine = false;
        private boolean isVisaTest23Completed = false;
        private Integer shutDownModeTime;
        private Integer energySaverModeTime;

        public Builder setEnergySaverModeTime(Integer energySaverModeTime) {
            this.energySaverModeTime = energySaverModeTime;
            return this;
        }

        public Builder setShutDownModeTime(Integer shutDownModeTime) {
            this.shutDownModeTime = shutDownModeTime;
            return this;
        }

        public Builder setOfflineEngine(boolean isOfflineEngine) {
            this.isOfflineEngine = isOfflineEngine;
            return this;
        }

        public Builder setVisaTest23Completed(boolean isVisaTest23Completed) {
            this.isVisaTest23Completed = isVisaTest23Completed;
            return this;
        }


        /**
         * Copies the builder's current values into a new instance; later builder changes do not
         * affect objects already built.
         */
        public CustomSettingTerminal build() {
            return new CustomSettingTerminal(this);
        }


    }

    private final boolean isOfflineEngine;
    private final boolean isVisaTest23Completed;
    private final Integer shutDownModeTime;
    private final Integer energySaverModeTime;

    /**
     * Private, so instances can only come from Builder.build().
     */
    private CustomSettingTerminal(Builder builder) {
        isOfflineEngine = builder.isOfflineEngine;
        isVisaTest23Completed = builder.isVisaTest23Completed;
        shutDownModeTime = builder.shutDownModeTime;
        energySaverModeTime = builder.energySaverModeTime;
    }

    public boolean isOfflineEngine() {
        return isOfflineEngine;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public Integer getShutDownModeTime() {
        return shutDownModeTime;
    }

    public Integer getEnergySaverModeTime() {
        return energySaverModeTime;
    }

}
