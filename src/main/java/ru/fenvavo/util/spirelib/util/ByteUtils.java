/*
 * Converts numbers to bytes, turns bit flags into hex text and joins byte arrays. Ints and longs
 * become 4 and 8 bytes in ByteBuffer's default big-endian order.
 */
package ru.fenvavo.util.spirelib.util;

import java.nio.ByteBuffer;

public class ByteUtils {

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    /**
     * Groups the bits into hex digits counted from the right, so the leading group takes the
     * remainder. For example, the six bits T,F,T,T,F,T form [T,F] = 2 and [T,T,F,T] = 13, giving
     * "2D". No bits at all gives "0".
     */
    public static String booleanToHex(boolean... bits) {
        if (bits.length == 0) return "0";
        StringBuilder stringBuilder = new StringBuilder();
        int start = 0;
        int n = bits.length;
        int end;
        if (n % 4 != 0) {
            end = n % 4;
        } else {
            end = 4;
        }
        stringBuilder.append(booleanToHexByte(start, end, bits));
        start = end;
        while (end < n) {
            end += 4;
            stringBuilder.append(booleanToHexByte(start, end, bits));
            start = end;
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * The first bit of the interval is the most significant. An interval that is empty or longer
     * than four bits is rejected.
     */
    private static String booleanToHexByte(int start, int end, boolean[] bits) {
        if (end - start > 4 || start >= end) {
            throw new IllegalArgumentException("Interval should be at most 4 and at least 1");
        }
        int value = 0;

        for (int i = start; i < end; i++) {
            value = value << 1;
            if (bits[i]) {
                value++;
            }
        }
        return Integer.toHexString(value);
    }

    /**
     * Sums the lengths first so the result is sized exactly, then copies the arrays in argument
     * order. A null element throws a NullPointerException.
     */
    public static byte[] concat(byte[]... arrays) {
        int fullSize = 0;
        for (byte[] arr : arrays) {
            fullSize += arr.length;
        }
        int globalPosition = 0;
        byte[] resultArray = new byte[fullSize];
        for (byte[] arr : arrays) {
            System.arraycopy(arr, 0, resultArray, globalPosition, arr.length);
            globalPosition += arr.length;
        }
        return resultArray;
    }

}
