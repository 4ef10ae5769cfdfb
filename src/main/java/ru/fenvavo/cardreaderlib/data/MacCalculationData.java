/*
 * Immutable pair of the text to put under a MAC and the key to compute it with.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Data to compute a MAC over, with the key to use.
 */
public class MacCalculationData {
    private final String finalStringToMac;
    private final String key;

    public MacCalculationData(String finalStringToMac, String key) {
        this.finalStringToMac = finalStringToMac;
        this.key = key;
    }

    public String getFinalStringToMac() {
        return finalStringToMac;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Logs only the length of the text, 0 when it is null, and never the key.
        return "MacCalculationData{length=" + (finalStringToMac == null ? 0 : finalStringToMac.length()) + '}';
    }
}
