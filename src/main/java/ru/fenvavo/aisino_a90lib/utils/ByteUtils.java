package ru.fenvavo.aisino_a90lib.utils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.fenvavo.aisino_a90lib.enums.DataFormat;

/**
 * Byte array helpers of the library (hex, padding, C-style copies).
 */
public class ByteUtils {

    private static final Charset ASCII = Charset.forName("ISO-8859-1");

    private ByteUtils() {
    }

    /** Upper-case hex of the bytes; null gives null. */
    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /** Hex digits to bytes ("9F02" gives {0x9F, 0x02}); null gives null, an odd count throws. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd hex string length: " + hex.length());
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }

    /** Hex number to int ("9F02" gives 40706). */
    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** The string's characters as single bytes. */
    public static byte[] stringToBytes(String value) {
        return value == null ? null : value.getBytes(ASCII);
    }

    /** Hex of the string's character bytes ("12" gives "3132"). */
    public static String stringToHexAscii(String value) {
        return bytesToHexString(stringToBytes(value));
    }

    /** Hex of the first length bytes of an ASCII buffer (for example a track); null stays null. */
    public static String byteAsciiUnalignedArrayToHex(byte[] data, int length) {
        if (data == null) {
            return null;
        }
        return bytesToHexString(cutByteArray(data, Math.min(length, data.length)));
    }

    /** The first length bytes. */
    public static byte[] cutByteArray(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }

    /** The first length bytes, ending earlier at the first zero byte. */
    public static byte[] cutArrayWithStopByte(byte[] data, int length) {
        int end = 0;
        while (end < length && end < data.length && data[end] != 0) {
            end++;
        }
        return Arrays.copyOf(data, end);
    }

    /** The bytes before the trailing zero bytes. */
    public static byte[] trimZerosFromEndOfByteArray(byte[] data) {
        int end = data.length;
        while (end > 0 && data[end - 1] == 0) {
            end--;
        }
        return Arrays.copyOf(data, end);
    }

    /** Zero-padded to a multiple of blockSize (an already aligned array is copied as is). */
    public static byte[] extendByteArray(byte[] data, int blockSize) {
        int remainder = data.length % blockSize;
        if (remainder == 0) {
            return Arrays.copyOf(data, data.length);
        }
        return Arrays.copyOf(data, data.length + blockSize - remainder);
    }

    /** Zero-padded to length when shorter. */
    public static byte[] extendArrayIfShorter(byte[] data, int length) {
        return data.length >= length ? data : Arrays.copyOf(data, length);
    }

    /** The arrays one after the other. */
    public static byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /** The arrays one after the other, zero-padded to a multiple of blockSize. */
    public static byte[] concat(int blockSize, byte[]... arrays) {
        return extendByteArray(concat(arrays), blockSize);
    }

    /** A new array with the bytes in reverse order. */
    public static byte[] reverse(byte[] data) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return result;
    }

    /** XOR of the first length bytes of both arrays. */
    public static byte[] xor(byte[] first, byte[] second, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (first[i] ^ second[i]);
        }
        return result;
    }

    public static int byteToInt(byte value) {
        return value & 0xFF;
    }

    /**
     * Unsigned value of up to four bytes, most significant first when bigEndian, otherwise least
     * significant first.
     */
    public static int bytesToInt(byte[] data, boolean bigEndian) {
        int result = 0;
        int count = Math.min(data.length, 4);
        for (int i = 0; i < count; i++) {
            int b = data[bigEndian ? i : count - 1 - i] & 0xFF;
            result = (result << 8) | b;
        }
        return result;
    }

    /** Eight bytes of the value, most significant first; null gives eight zero bytes. */
    public static byte[] longToBytesArray(Long value) {
        long v = value == null ? 0L : value;
        byte[] result = new byte[8];
        for (int i = 7; i >= 0; i--) {
            result[i] = (byte) (v & 0xFF);
            v >>= 8;
        }
        return result;
    }

    /** Hex of one byte whose bits are the flags, the first flag the highest bit. */
    public static String booleanToHex(boolean b7, boolean b6, boolean b5, boolean b4,
                                      boolean b3, boolean b2, boolean b1, boolean b0) {
        boolean[] bits = {b7, b6, b5, b4, b3, b2, b1, b0};
        int value = 0;
        for (boolean bit : bits) {
            value = (value << 1) | (bit ? 1 : 0);
        }
        return String.format(Locale.US, "%02X", value);
    }

    /** BER-TLV length field as hex: "0F" below 128, "81xx" below 256, "82xxxx" above. */
    public static String intToTlvHex(int length) {
        if (length < 0x80) {
            return String.format(Locale.US, "%02X", length);
        } else if (length <= 0xFF) {
            return String.format(Locale.US, "81%02X", length);
        } else {
            return String.format(Locale.US, "82%04X", length & 0xFFFF);
        }
    }

    /** count slots of size bytes each, cut from the buffer. */
    public static List<byte[]> splitByteArray(byte[] data, int size, int count) {
        List<byte[]> result = new ArrayList<>();
        for (int i = 0; i < count && (i + 1) * size <= data.length; i++) {
            result.add(Arrays.copyOfRange(data, i * size, (i + 1) * size));
        }
        return result;
    }

    /** ASCII text as its character bytes, HEX text decoded. */
    public static byte[] convertDataToBytes(DataFormat dataFormat, String data) {
        return dataFormat == DataFormat.HEX ? hexStringToBytes(data) : stringToBytes(data);
    }

    /** Decodes the hex string into the start of the field. */
    public static void writeHexStringToByteField(byte[] field, String hex) {
        byte[] bytes = hexStringToBytes(hex);
        System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, field.length));
    }

    public static byte[] createIdenticalValuesVector(int length, byte value) {
        byte[] result = new byte[length];
        Arrays.fill(result, value);
        return result;
    }

    public static int findMin(byte[] values) {
        int min = Integer.MAX_VALUE;
        for (byte value : values) {
            min = Math.min(min, value & 0xFF);
        }
        return min;
    }

    public static int findMax(byte[] values) {
        int max = Integer.MIN_VALUE;
        for (byte value : values) {
            max = Math.max(max, value & 0xFF);
        }
        return max;
    }

    public static void memcpy(byte[] dest, byte[] src, int length) {
        System.arraycopy(src, 0, dest, 0, length);
    }

    public static void memcpy(byte[] dest, int destOffset, byte[] src, int srcOffset, int length) {
        System.arraycopy(src, srcOffset, dest, destOffset, length);
    }

    public static void memset(byte[] data, int value, int length) {
        Arrays.fill(data, 0, length, (byte) value);
    }

    /** 0 when the first length bytes are equal, otherwise the difference of the first unequal pair. */
    public static int memcmp(byte[] first, byte[] second, int length) {
        for (int i = 0; i < length; i++) {
            int diff = (first[i] & 0xFF) - (second[i] & 0xFF);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
