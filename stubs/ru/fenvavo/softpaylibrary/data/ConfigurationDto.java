// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// how the kernel is set up.
package ru.fenvavo.softpaylibrary.data;

public class ConfigurationDto {

    private final boolean pinSupported;
    private final byte[] pinLengths;
    private final boolean customOdcvmLimitSupport;

    private ConfigurationDto(Builder builder) {
        this.pinSupported = builder.pinSupported;
        this.pinLengths = builder.pinLengths;
        this.customOdcvmLimitSupport = builder.customOdcvmLimitSupport;
    }

    public boolean isPinSupported() {
        return pinSupported;
    }

    public byte[] getPinLengths() {
        return pinLengths;
    }

    public boolean isCustomOdcvmLimitSupport() {
        return customOdcvmLimitSupport;
    }

    public static class Builder {

        private final boolean pinSupported;
        private byte[] pinLengths;
        private boolean customOdcvmLimitSupport;

        public Builder(boolean pinSupported) {
            this.pinSupported = pinSupported;
        }

        public Builder pinLengths(byte[] pinLengths) {
            this.pinLengths = pinLengths;
            return this;
        }

        public Builder customOdcvmLimitSupport(boolean customOdcvmLimitSupport) {
            this.customOdcvmLimitSupport = customOdcvmLimitSupport;
            return this;
        }

        public ConfigurationDto build() {
            return new ConfigurationDto(this);
        }
    }
}
