package ru.quaralix.arcus2;

/**
 * Helpers of the Arcus serial protocol.
 */
public class Common {

    /**
     * Bytes as two-digit upper-case hex separated by spaces, e.g. {0x01, 0x00, 0x0A} gives
     * "01 00 0A". An empty or null array gives "".
     */
    public static String bytesArrToHexStr(byte[] arr) {
        if (arr == null) return "";
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) hex.append(' ');
            hex.append(String.format("%02X", arr[i] & 0xFF));
        }
        return hex.toString();
    }
}
