/*
 * Holds terminal settings in final fields, filled by the nested Builder whose chained setters each
 * store one value and return the builder. build copies every builder field into a new instance, so
 * values not set keep the builder defaults, and calling build again gives another instance with
 * the current values.
 */
package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.DeviceType;

public class TerminalConfiguration {
    private final Integer shutDownModeTime;
    private final Integer energySaverModeTime;
    private final boolean offlineReaderMode;
    private final boolean isVisaTest23Completed;
    /**
     * The array is kept by reference: the builder's array, this field and the getter's result are
     * the same object, so writes to any of them show in all.
     */
    private final byte[] pinLengthsArray;
    private final boolean magneticStripeDisabled;
    /**
     * Independent of NetworkConfiguration's needFinalRequest; nothing here keeps the two in step.
     */
    private final boolean needFinalRequest;
    private final boolean lazyTerminalConfiguration;
    private final Integer pinpadConnectionTimeout;
    private final DeviceType deviceType;
    private final boolean customOdcvmLimitSupport;

    /**
     * Reads each builder field once at construction; primitive and boxed values are fixed from
     * then on.
     */
    private TerminalConfiguration(Builder builder) {
        this.shutDownModeTime = builder.shutDownModeTime;
        this.energySaverModeTime = builder.energySaverModeTime;
        this.offlineReaderMode = builder.offlineReaderMode;
        this.isVisaTest23Completed = builder.visaTest23Completed;
        this.pinLengthsArray = builder.pinLengthsArray;
        this.magneticStripeDisabled = builder.magneticStripeDisabled;
        this.needFinalRequest = builder.needFinalRequest;
        this.lazyTerminalConfiguration = builder.lazyTerminalConfiguration;
        this.pinpadConnectionTimeout = builder.pinpadConnectionTimeout;
        this.deviceType = builder.deviceType;
        this.customOdcvmLimitSupport = builder.customOdcvmLimitSupport;
    }

    public Integer getShutDownModeTime() {
        return shutDownModeTime;
    }

    public Integer getEnergySaverModeTime() {
        return energySaverModeTime;
    }

    public boolean isOfflineReaderMode() {
        return offlineReaderMode;
    }

    public Integer getPinpadConnectionTimeout() {
        return pinpadConnectionTimeout;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public byte[] getPinLengthsArray() {
        return pinLengthsArray;
    }

    public boolean isMagneticStripeDisabled() {
        return magneticStripeDisabled;
    }

    public boolean isNeedFinalRequest() {
        return needFinalRequest;
    }

    public boolean isLazyTerminalConfiguration() {
        return lazyTerminalConfiguration;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public boolean isCustomOdcvmLimitSupport() {
        return customOdcvmLimitSupport;
    }

    public static class Builder {
        /**
         * deviceType starts null, and the flags without initializers start false.
         */
        private DeviceType deviceType;
        private boolean customOdcvmLimitSupport;
        /**
         * Default values are 254 for shutdown mode time and 45 for energy saver mode time; no unit
         * or range is checked here.
         */
        private Integer shutDownModeTime = 254;
        private Integer energySaverModeTime = 45;
        private boolean offlineReaderMode = false;
        private boolean visaTest23Completed = false;
        /**
         * Defaults to a one-element array holding 4, a single array created with each Builder.
         */
        private byte[] pinLengthsArray = {4};
        private boolean magneticStripeDisabled;
        private boolean needFinalRequest;
        private boolean lazyTerminalConfiguration = false;
        /**
         * getPinpadConnectionTimeout returns null unless a value was set.
         */
        private Integer pinpadConnectionTimeout = null;

        /**
         * Accepts null, as do the other boxed setters.
         */
        public Builder pinpadConnectionTimeout(Integer pinpadConnectionTimeout) {
            this.pinpadConnectionTimeout = pinpadConnectionTimeout;
            return this;
        }

        public Builder shutDownModeTime(Integer shutDownModeTime) {
            this.shutDownModeTime = shutDownModeTime;
            return this;
        }

        public Builder energySaverModeTime(Integer energySaverModeTime) {
            this.energySaverModeTime = energySaverModeTime;
            return this;
        }

        public Builder offlineReaderMode(boolean offlineReaderMode) {
            this.offlineReaderMode = offlineReaderMode;
            return this;
        }

        public Builder visaTest23Completed(boolean visaTest23Completed) {
            this.visaTest23Completed = visaTest23Completed;
            return this;
        }

        /**
         * Stores the caller's array as is, without copying; null is accepted and reaches the built
         * instance.
         */
        public Builder pinLengthsArray(byte[] pinLengthsArray) {
            this.pinLengthsArray = pinLengthsArray;
            return this;
        }

        public Builder magneticStripeDisabled(boolean magneticStripeDisabled) {
            this.magneticStripeDisabled = magneticStripeDisabled;
            return this;
        }

        public Builder customOdcvmLimitSupport(boolean customOdcvmLimitSupport) {
            this.customOdcvmLimitSupport = customOdcvmLimitSupport;
            return this;
        }

        public Builder needFinalRequest(boolean needFinalRequest) {
            this.needFinalRequest = needFinalRequest;
            return this;
        }

        public Builder lazyTerminalConfiguration(boolean lazyTerminalConfiguration) {
            this.lazyTerminalConfiguration = lazyTerminalConfiguration;
            return this;
        }

        public Builder deviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        /**
         * The pin length array is shared by every instance built from this builder unless it is
         * replaced between builds.
         */
        public TerminalConfiguration build() {
            return new TerminalConfiguration(this);
        }

    }
}
