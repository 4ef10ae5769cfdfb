/*
 * Immutable wrapper for one MAC string. toString prints it in full, and a null value prints as
 * "Mac String: null".
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * A MAC computed by a reader.
 */
public class MacCalculationResultData {
    private final String macData;

    public MacCalculationResultData(String macData) {
        this.macData = macData;
    }

    public String getMacData() {
        return macData;
    }

    @Override
    public String toString() {
        return String.format("Mac String: %s", macData);
    }
}
