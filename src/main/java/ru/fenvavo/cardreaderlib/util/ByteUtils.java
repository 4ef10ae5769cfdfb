/*
 * Static helpers for the card reader's byte-level work: rendering bytes as hex text, reading
 * big-endian integers, parsing hex strings, encoding text as cp1251 and joining arrays. Every
 * array helper returns a new array and leaves its inputs unchanged.
 */
package ru.fenvavo.cardreaderlib.util;

import java.nio.ByteBuffer;

public final class ByteUtils {
    /**
     * Lookup table indexed by a 4-bit nibble value from 0 to 15.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {

    }

    public static String byteToHex(byte b) {
        // Gives two uppercase hex digits with no spaces, so (byte) 0x0A becomes "0A".
        return bytesToHex(new byte[]{b});
    }

    /**
     * Writes two ASCII digit bytes per input byte with no separator, so {0x3C, (byte) 0x9F}
     * becomes "3C9F".
     */
    public static String bytesToHexString(byte[] bytes) {
        byte encodedBytes[] = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            encodedBytes[i * 2] = parseLeftHalfOfHexByteToAscii(bytes[i]);
            encodedBytes[i * 2 + 1] = parseRightHalfOfHexByteToAscii(bytes[i]);
        }
        return new String(encodedBytes);
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF gives a value from 0 to 255, so the unsigned shift yields the high
            // nibble as an index into hexArray; (byte) 0xAB maps to 'A' and then 'B'.
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int k = 0; k < hexChars.length; k++) {
            stringBuilder.append(hexChars[k]);
            // A space follows every second character, which gives text such as "0A FF "; trim()
            // then removes the trailing space.
            if (k % 2 == 1) {
                stringBuilder.append(" ");
            }
        }
        return stringBuilder.toString().trim();

    }

    /**
     * Reads the first significantBytes bytes as a big-endian value, so {0x01, 0x02} with 2 gives
     * 0x0102 = 258. With 4 bytes and the top bit set, the int comes out negative. An array shorter
     * than significantBytes throws ArrayIndexOutOfBoundsException.
     */
    public static int bytesToInt(byte[] bytes, int significantBytes) {
        if (significantBytes > 4) {
            throw new RuntimeException("Too big to fit in int");
        }
        int result = 0;
        for (int i = 0; i < significantBytes; i++) {
            result = (result << 8) | (bytes[i] & 0xFF);
        }
        return result;
    }

    public static int bytesToInt(byte[] bytes) {
        // A two-byte input is read as a signed short and sign-extended, so {(byte) 0xFF, (byte)
        // 0xFF} gives -1, not 65535.
        if(bytes.length == 2) {
            return ByteBuffer.allocate(2).put(bytes).getShort(0);
        }
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // Other lengths are right-aligned in a four-byte big-endian buffer. {0x01, 0x02, 0x03}
        // starts at position 1 and reads as 0x00010203 = 66051, and an empty array reads as 0.
        // More than four bytes overflow the buffer and throw BufferOverflowException.
        buffer.position(Math.max(0, 4 - bytes.length));
        buffer.put(bytes);
        return buffer.getInt(0);
    }

    public static byte[] stringToByte(String string) throws Exception {
        // Encodes with the Windows-1251 code page, one byte per character. The declared Exception
        // covers UnsupportedEncodingException on a platform that lacks that charset.
        return string.getBytes("cp1251");
    }

    /**
     * Expects an even number of hex digits with no separators, so "0AFF" gives {0x0A, (byte)
     * 0xFF}. An odd length throws StringIndexOutOfBoundsException when the last pair is read.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public static byte[] addByteToEndArr(byte[] arr, byte b) {
        return addByteToEndArr(arr, new byte[]{b});
    }

    /**
     * Copies arr and then bAddArray into one new array whose length is the sum of both.
     */
    public static byte[] addByteToEndArr(byte[] arr, byte[] bAddArray) {
        byte[] bReturn = new byte[arr.length + bAddArray.length];
        System.arraycopy(arr, 0, bReturn, 0, arr.length);
        System.arraycopy(bAddArray, 0, bReturn, arr.length, bAddArray.length);
        return bReturn;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        int aLen = a.length;
        int bLen = b.length;
        byte[] c = new byte[aLen + bLen];
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }

    public static byte[] concat(byte b, byte[] a) {
        return concat(new byte[]{b}, a);
    }

    public static byte[] concat(byte[] a, byte b) {
        return concat(a, new byte[]{b});
    }

    public static byte[] concat(byte b1, byte b2) {
        return concat(new byte[]{b1}, new byte[]{b2});
    }

    /**
     * Returns the byte as an unsigned value from 0 to 255, so (byte) 0xF0 gives 240.
     */
    public static int byteToInt(byte data) {
        int i = 0;
        i |= data & 0xFF;
        return i;
    }

    private static byte parseLeftHalfOfHexByteToAscii(byte originalByte) {
        byte half = (byte) (((originalByte & 0xF0) >> 4) & 0x0F);
        // Nibbles above 9 map to 'A' to 'F' (10 + 55 = 65) and the rest map to '0' to '9' (0 + 48
        // = 48), so the output is uppercase.
        return (byte) (half > 9 ? (half + 65) - 10 : half + 48);
    }

    private static byte parseRightHalfOfHexByteToAscii(byte originalByte) {
        byte half = (byte) (originalByte & 0x0F);
        return (byte) (half > 9 ? (half + 65) - 10 : half + 48);
    }

    /**
     * The same unsigned widening as byteToInt.
     */
    public static int unsignedToBytes(byte b) {
        return b & 0xFF;
    }
}
