/*
 * Holds a fixed set of terminal capability flags and turns them into one hex string when the
 * object is built. A Builder collects the flags, starting from its own defaults. The private
 * constructor copies them into final fields and passes all 32 flags to HexUtils.booleanToHex.
 * getHexString then returns that cached result. The finished object has no setters, so its flags
 * and hex string stay matched.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.utils.HexUtils;

/**
 * Объект хранит расширенные возможности бесконтактного  терминала
 */
public class EnhancedContactlessTerminalCapabilities {
    /**
     * Each flag is copied once from the Builder and never changes after that; together with the
     * other 31 booleans it feeds the hex encoding in the constructor.
     */
    private final boolean contactModeSupported;
    private final boolean contactlessMagneticStripeModeSupported;
    /**
     * This flag and the other flags named after a bit and byte position have no Builder setter, so
     * they always keep the Builder default of false.
     */
    private final boolean sixthBitFirstByte;
    private final boolean contactlessEmvPartialOnlineModeSupported;
    private final boolean contactlessMobileSupported;
    private final boolean tryAnotherInterfaceAfterDecline;
    private final boolean secondBitFirstByte;
    private final boolean firstBitFirstByte;
    private final boolean mobileCvmSupported;
    private final boolean onlinePinSupported;
    private final boolean signatureSupported;
    private final boolean plaintextOfflilnePin;
    private final boolean fourthBitSecondByte;
    private final boolean thirdBitSecondByte;
    private final boolean secondBitSecondByte;
    private final boolean firstBitSecondByte;
    private final boolean offlineOnly;
    private final boolean cvmRequired;
    private final boolean sixthBitThirdByte;
    private final boolean fifthBitThirdByte;
    private final boolean fourthBitThirdByte;
    private final boolean thirdBitThirdByte;
    private final boolean secondBitThirdByte;
    private final boolean firstBitThirdByte;
    private final boolean noNoCvmChecks;
    private final boolean delayedAuthorization;
    private final boolean transitTerminal;
    private final boolean fifthBitFourthByte;
    private final boolean fourthBitFourthByte;
    private final boolean thirdBitFoursByte;
    private final boolean kernelVersionFirstBit;
    private final boolean kernelVersionSecondBit;
    /**
     * Computed once in the constructor from all 32 flags, so it always reflects the values held by
     * this instance.
     */
    private final String hexString;

    /**
     * Copies every builder value before encoding, so changing or reusing the Builder afterwards
     * does not affect an instance already built.
     */
    private EnhancedContactlessTerminalCapabilities(Builder builder) {
        this.contactModeSupported = builder.contactModeSupported;
        this.contactlessMagneticStripeModeSupported = builder.contactlessMagneticStripeModeSupported;
        this.sixthBitFirstByte = builder.sixthBitFirstByte;
        this.contactlessEmvPartialOnlineModeSupported = builder.contactlessEmvPartialOnlineModeSupported;
        this.contactlessMobileSupported = builder.contactlessMobileSupported;
        this.tryAnotherInterfaceAfterDecline = builder.tryAnotherInterfaceAfterDecline;
        this.secondBitFirstByte = builder.secondBitFirstByte;
        this.firstBitFirstByte = builder.firstBitFirstByte;
        this.mobileCvmSupported = builder.mobileCvmSupported;
        this.onlinePinSupported = builder.onlinePinSupported;
        this.signatureSupported = builder.signatureSupported;
        this.plaintextOfflilnePin = builder.plaintextOfflilnePin;
        this.fourthBitSecondByte = builder.fourthBitSecondByte;
        this.thirdBitSecondByte = builder.thirdBitSecondByte;
        this.secondBitSecondByte = builder.secondBitSecondByte;
        this.firstBitSecondByte = builder.firstBitSecondByte;
        this.offlineOnly = builder.offlineOnly;
        this.cvmRequired = builder.cvmRequired;
        this.sixthBitThirdByte = builder.sixthBitThirdByte;
        this.fifthBitThirdByte = builder.fifthBitThirdByte;
        this.fourthBitThirdByte = builder.fourthBitThirdByte;
        this.thirdBitThirdByte = builder.thirdBitThirdByte;
        this.secondBitThirdByte = builder.secondBitThirdByte;
        this.firstBitThirdByte = builder.firstBitThirdByte;
        this.noNoCvmChecks = builder.noNoCvmChecks;
        this.delayedAuthorization = builder.delayedAuthorization;
        this.transitTerminal = builder.transitTerminal;
        this.fifthBitFourthByte = builder.fifthBitFourthByte;
        this.fourthBitFourthByte = builder.fourthBitFourthByte;
        this.thirdBitFoursByte = builder.thirdBitFoursByte;
        this.kernelVersionFirstBit = builder.kernelVersionFirstBit;
        this.kernelVersionSecondBit = builder.kernelVersionSecondBit;
        // Arguments follow the field declaration order, and booleanToHex receives them by
        // position, so reordering, adding or dropping one changes the resulting hex string even
        // for the same flag values.
        this.hexString = HexUtils.booleanToHex(
                contactModeSupported, contactlessMagneticStripeModeSupported, sixthBitFirstByte,
                contactlessEmvPartialOnlineModeSupported, contactlessMobileSupported, tryAnotherInterfaceAfterDecline,
                secondBitFirstByte, firstBitFirstByte, mobileCvmSupported, onlinePinSupported, signatureSupported,
                plaintextOfflilnePin, fourthBitSecondByte, thirdBitSecondByte, secondBitSecondByte,
                firstBitSecondByte, offlineOnly, cvmRequired, sixthBitThirdByte, fifthBitThirdByte,
                fourthBitThirdByte, thirdBitThirdByte, secondBitThirdByte, firstBitThirdByte, noNoCvmChecks,
                delayedAuthorization, transitTerminal, fifthBitFourthByte, fourthBitFourthByte, thirdBitFoursByte,
                kernelVersionFirstBit, kernelVersionSecondBit);
    }

    /**
     * Returns the precomputed string; no encoding work is done per call.
     */
    public String getHexString() {
        return hexString;
    }

    /**
     * Starts from fixed defaults and exposes setters only for the named capabilities. For example,
     * new Builder().build() encodes exactly five true flags:
     * contactlessEmvPartialOnlineModeSupported, contactlessMobileSupported,
     * tryAnotherInterfaceAfterDecline, mobileCvmSupported and signatureSupported. Every other flag
     * is false.
     */
    public static class Builder {
        private boolean contactModeSupported = false;
        private boolean contactlessMagneticStripeModeSupported = false;
        private boolean sixthBitFirstByte = false;
        /**
         * Defaults to true, so a caller who wants it off must call the setter with false.
         */
        private boolean contactlessEmvPartialOnlineModeSupported = true;
        private boolean contactlessMobileSupported = true;
        private boolean tryAnotherInterfaceAfterDecline = true;
        private boolean secondBitFirstByte = false;
        private boolean firstBitFirstByte = false;
        /**
         * Defaults to true, like signatureSupported below. These are the only two defaults in this
         * group that start out enabled.
         */
        private boolean mobileCvmSupported = true;
        private boolean onlinePinSupported = false;
        private boolean signatureSupported = true;
        private boolean plaintextOfflilnePin = false;
        private boolean fourthBitSecondByte = false;
        private boolean thirdBitSecondByte = false;
        private boolean secondBitSecondByte = false;
        private boolean firstBitSecondByte = false;
        private boolean offlineOnly = false;
        private boolean cvmRequired = false;
        private boolean sixthBitThirdByte = false;
        private boolean fifthBitThirdByte = false;
        private boolean fourthBitThirdByte = false;
        private boolean thirdBitThirdByte = false;
        private boolean secondBitThirdByte = false;
        private boolean firstBitThirdByte = false;
        private boolean noNoCvmChecks = false;
        private boolean delayedAuthorization = false;
        private boolean transitTerminal = false;
        private boolean fifthBitFourthByte = false;
        private boolean fourthBitFourthByte = false;
        private boolean thirdBitFoursByte = false;
        private boolean kernelVersionFirstBit = false;
        private boolean kernelVersionSecondBit = false;

        /**
         * Each setter stores the value and returns the same Builder for chaining; the order of
         * calls does not matter and the last call for a flag wins.
         */
        public Builder contactModeSupported(boolean contactModeSupported) {
            this.contactModeSupported = contactModeSupported;
            return this;
        }

        public Builder contactlessMagneticStripeModeSupported(boolean contactlessMagneticStripeModeSupported) {
            this.contactlessMagneticStripeModeSupported = contactlessMagneticStripeModeSupported;
            return this;
        }

        public Builder contactlessEmvPartialOnlineModeSupported(boolean contactlessEmvPartialOnlineModeSupported) {
            this.contactlessEmvPartialOnlineModeSupported = contactlessEmvPartialOnlineModeSupported;
            return this;
        }

        public Builder contactlessMobileSupported(boolean contactlessMobileSupported) {
            this.contactlessMobileSupported = contactlessMobileSupported;
            return this;
        }

        public Builder tryAnotherInterfaceAfterDecline(boolean tryAnotherInterfaceAfterDecline) {
            this.tryAnotherInterfaceAfterDecline = tryAnotherInterfaceAfterDecline;
            return this;
        }

        public Builder mobileCvmSupported(boolean mobileCvmSupported) {
            this.mobileCvmSupported = mobileCvmSupported;
            return this;
        }

        public Builder onlinePinSupported(boolean onlinePinSupported) {
            this.onlinePinSupported = onlinePinSupported;
            return this;
        }

        public Builder signatureSupported(boolean signatureSupported) {
            this.signatureSupported = signatureSupported;
            return this;
        }

        /**
         * The setter name matches the field spelling exactly, so callers must use this spelling.
         */
        public Builder plaintextOfflilnePin(boolean plaintextOfflilnePin) {
            this.plaintextOfflilnePin = plaintextOfflilnePin;
            return this;
        }

        public Builder offlineOnly(boolean offlineOnly) {
            this.offlineOnly = offlineOnly;
            return this;
        }

        public Builder cvmRequired(boolean cvmRequired) {
            this.cvmRequired = cvmRequired;
            return this;
        }

        public Builder noNoCvmChecks(boolean noNoCvmChecks) {
            this.noNoCvmChecks = noNoCvmChecks;
            return this;
        }

        public Builder delayedAuthorization(boolean delayedAuthorization) {
            this.delayedAuthorization = delayedAuthorization;
            return this;
        }

        public Builder transitTerminal(boolean transitTerminal) {
            this.transitTerminal = transitTerminal;
            return this;
        }

        /**
         * The two kernel version flags are independent; each is set on its own and encoded at its
         * own argument position.
         */
        public Builder kernelVersionFirstBit(boolean kernelVersionFirstBit) {
            this.kernelVersionFirstBit = kernelVersionFirstBit;
            return this;
        }

        public Builder kernelVersionSecondBit(boolean kernelVersionSecondBit) {
            this.kernelVersionSecondBit = kernelVersionSecondBit;
            return this;
        }

        /**
         * Each call creates a new instance from the current builder values, so one Builder can
         * produce several objects that differ only in the flags changed between calls.
         */
        public EnhancedContactlessTerminalCapabilities build() {
            return new EnhancedContactlessTerminalCapabilities(this);
        }
    }
}
