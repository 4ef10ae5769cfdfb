/*
 * Classifies the pinpad from the first byte of two arrays: a scanner flag of 0x01 gives
 * FOUR_IN_ONE, otherwise an e-signature flag of 0x01 gives TREE_IN_ONE, otherwise TWO_IN_ONE.
 */
package ru.fenvavo.aisino_a90lib.data;

import ru.fenvavo.aisino_a90lib.enums.PinpadType;

public class PinpadInformation {
    private final byte[] eSignature;
    private final byte[] scannerAvailability;

    public PinpadInformation(byte[] eSignature, byte[] scannerAvailability) {
        this.eSignature = eSignature;
        this.scannerAvailability = scannerAvailability;
    }

    public PinpadType getPinpadDeviceType() {
        // Both arrays must be non-null and non-empty.
        if (scannerAvailability[0] == 0x01) {
            return PinpadType.FOUR_IN_ONE;
        } else if (eSignature[0] == 0x01) {
            return PinpadType.TREE_IN_ONE;
        }
        return PinpadType.TWO_IN_ONE;
    }
}
