package ru.fenvavo.aisino_common.data;

/**
 * Data to compute a MAC over (a string sent as is) and the key to compute it with (hex, may be
 * null: then the device's MAC key is used).
 */
public class MacCalculationData {

    private final String data;
    private final String key;

    public MacCalculationData(String data, String key) {
        this.data = data;
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "MacCalculationData{length=" + (data == null ? 0 : data.length()) + '}';
    }
}
