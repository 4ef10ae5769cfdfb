package ru.fenvavo.cardreaderlib.enums;

/**
 * Cryptogram type from tag 9F27 (its two top bits): AAC declines, TC approves offline, ARQC asks
 * to go online.
 */
public enum CryptogramInformationData {
    AAC("00"),
    TC("40"),
    ARQC("80"),
    RFU("C0");

    private static final int TYPE_MASK = 0xC0;

    private final String hexValue;

    CryptogramInformationData(String hexValue) {
        this.hexValue = hexValue;
    }

    public String getHexValue() {
        return hexValue;
    }

    /**
     * The type of a 9F27 value (e.g. "80", "41"); null for null or non-hex input.
     */
    public static CryptogramInformationData getByHexValue(String hexValue) {
        if (hexValue == null || hexValue.length() < 2) {
            return null;
        }
        int value;
        try {
            value = Integer.parseInt(hexValue.substring(0, 2), 16) & TYPE_MASK;
        } catch (NumberFormatException e) {
            return null;
        }
        for (CryptogramInformationData cid : values()) {
            if (Integer.parseInt(cid.hexValue, 16) == value) {
                return cid;
            }
        }
        return null;
    }
}
