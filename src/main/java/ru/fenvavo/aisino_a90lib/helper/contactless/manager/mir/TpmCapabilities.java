/*
 * Packs eight builder flags into the first of two capability bytes and renders them as four hex
 * digits; the second byte is always 00. Flags may be set on the Builder in any order and default
 * to false. build() reads them once, so later changes to the builder do not alter an instance that
 * is already built.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import java.util.Locale;

/**
 * Terminal TPM capabilities of the MIR kernel (two bytes). First byte, from the high bit: online
 * PIN, signature, CDCVM, contact interface, offline only, delayed authorization, ATM, unable to
 * go online; the second byte is reserved (zero).
 */
public class TpmCapabilities {

    private final int firstByte;

    private TpmCapabilities(Builder builder) {
        int value = 0;
        // The array order fixes the bit positions: the first flag ends up in bit 7 (0x80) and the
        // last in bit 0.
        boolean[] bits = {builder.onlinePinAllowed, builder.signatureAllowed, builder.cdCvmAllowed, builder.contactMode,
                builder.offlineOnly, builder.delayedAuthorization, builder.atm, builder.unableToGoOnline};
        for (boolean bit : bits) {
            // Each step shifts the earlier bits left and appends the next one. With only
            // onlinePinAllowed and cdCvmAllowed set to true, the bits are 10100000, which is 0xA0.
            value = (value << 1) | (bit ? 1 : 0);
        }
        this.firstByte = value;
    }

    public String getHexString() {
        // For the value 0xA0 this gives "A000". %02X keeps leading zeros, so setting no flags
        // gives "0000".
        return String.format(Locale.US, "%02X00", firstByte);
    }

    public static class Builder {
        private boolean onlinePinAllowed;
        private boolean signatureAllowed;
        private boolean cdCvmAllowed;
        private boolean contactMode;
        private boolean offlineOnly;
        private boolean delayedAuthorization;
        private boolean atm;
        private boolean unableToGoOnline;

        public Builder onlinePinAllowed(boolean value) {
            onlinePinAllowed = value;
            return this;
        }

        public Builder signatureAllowed(boolean value) {
            signatureAllowed = value;
            return this;
        }

        public Builder cdCvmAllowed(boolean value) {
            cdCvmAllowed = value;
            return this;
        }

        public Builder contactMode(boolean value) {
            contactMode = value;
            return this;
        }

        public Builder offlineOnly(boolean value) {
            offlineOnly = value;
            return this;
        }

        public Builder delayedAuthorization(boolean value) {
            delayedAuthorization = value;
            return this;
        }

        public Builder atm(boolean value) {
            atm = value;
            return this;
        }

        public Builder unableToGoOnline(boolean value) {
            unableToGoOnline = value;
            return this;
        }

        public TpmCapabilities build() {
            return new TpmCapabilities(this);
        }
    }
}
