package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Text the reader computes a MAC of, and the key to use (null: the reader's own MAC key).
 */
public class MacCalculationDataConv {

    private final String dataToMac;
    private final String key;

    public MacCalculationDataConv(String dataToMac) {
        this(dataToMac, null);
    }

    public MacCalculationDataConv(String dataToMac, String key) {
        this.dataToMac = dataToMac;
        this.key = key;
    }

    public String getDataToMac() {
        return dataToMac;
    }

    public String getKey() {
        return key;
    }
}
