package ru.fenvavo.aisino_common.data;

/**
 * Data to compute a MAC over (hex, as the MAC is computed over it) and the key to compute it with (hex, may be
 * null: then the device's MAC key is used).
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
        return "MacCalculationData{length=" + (finalStringToMac == null ? 0 : finalStringToMac.length()) + '}';
    }
}
