/*
 * Packs eight boolean flags into a single kernel configuration byte. The Builder collects the
 * flags, and the constructor hands them to ByteUtils.booleanToHex in a fixed order, from
 * magstripeModeIsNotSupported down to firstBit. It then keeps the first byte of the decoded hex.
 * The result is computed once, and KernelConfig holds only that byte.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

public class KernelConfig {
    private final byte byteResult;

    /**
     * The order of arguments sets each flag's bit position, so reordering them changes the byte
     * produced for the same flags.
     */
    private KernelConfig(Builder builder){
        String hexKernelConfig = ByteUtils.booleanToHex(
                builder.magstripeModeIsNotSupported,
                builder.emvModeIsNotSupported,
                builder.onDeviceCardholderVerificationSupported,
                builder.relayResistanceProtocolSupported,
                builder.fourthBit,
                builder.thirdBit,
                builder.secondBit,
                builder.firstBit
        );

        // Only byte 0 of the decoded hex string is kept.
        this.byteResult = ByteUtils.hexStringToBytes(hexKernelConfig)[0];
    }

    public byte getByteResult(){
        return byteResult;
    }

    /**
     * By default only magstripeModeIsNotSupported is true; every other flag is false. Each setter
     * returns the builder, so calls can be chained.
     */
    public static class Builder{
        private boolean magstripeModeIsNotSupported = true;
        private boolean emvModeIsNotSupported = false;
        private boolean onDeviceCardholderVerificationSupported = false;
        private boolean relayResistanceProtocolSupported = false;
        private boolean fourthBit = false;
        private boolean thirdBit = false;
        private boolean secondBit = false;
        private boolean firstBit = false;

        public Builder(){}

        public Builder magstripeModeIsNotSupported(boolean magstripeModeIsNotSupported){
            this.magstripeModeIsNotSupported = magstripeModeIsNotSupported;
            return this;
        }

        public Builder emvModeIsNotSupported(boolean emvModeIsNotSupported){
            this.emvModeIsNotSupported = emvModeIsNotSupported;
            return this;
        }

        public Builder onDeviceCardholderVerificationSupported(boolean onDeviceCardholderVerificationSupported){
            this.onDeviceCardholderVerificationSupported = onDeviceCardholderVerificationSupported;
            return this;
        }

        public Builder relayResistanceProtocolSupported(boolean relayResistanceProtocolSupported){
            this.relayResistanceProtocolSupported = relayResistanceProtocolSupported;
            return this;
        }

        public Builder fourthBit(boolean fourthBit){
            this.fourthBit = fourthBit;
            return this;
        }

        public Builder thirdBit(boolean thirdBit){
            this.thirdBit = thirdBit;
            return this;
        }

        public Builder secondBit(boolean secondBit){
            this.secondBit = secondBit;
            return this;
        }

        public Builder firstBit(boolean firstBit){
            this.firstBit = firstBit;
            return this;
        }

        /**
         * Each call computes a new byte from the builder's current flags, so the builder can be
         * changed and built again.
         */
        public KernelConfig build(){
            return new KernelConfig(this);
        }
    }

}
