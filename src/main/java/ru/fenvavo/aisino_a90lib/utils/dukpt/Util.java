package ru.fenvavo.aisino_a90lib.utils.dukpt;

import java.util.Arrays;
import java.util.Locale;

/**
 * Byte helpers of the DUKPT code.
 */
public class Util {

    private Util() {
    }

    /** Hex digits to bytes. */
    public static byte[] hex2byte(String hex) {
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    /** Bytes to upper-case hex. */
    public static String hexString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /** The first length bytes (zero-padded when shorter). */
    public static byte[] trim(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        return concat(first, 0, first.length, second, 0, second.length);
    }

    /** firstLength bytes of first from firstOffset, then secondLength bytes of second from secondOffset. */
    public static byte[] concat(byte[] first, int firstOffset, int firstLength, byte[] second, int secondOffset, int secondLength) {
        byte[] result = new byte[firstLength + secondLength];
        System.arraycopy(first, firstOffset, result, 0, firstLength);
        System.arraycopy(second, secondOffset, result, firstLength, secondLength);
        return result;
    }
}
