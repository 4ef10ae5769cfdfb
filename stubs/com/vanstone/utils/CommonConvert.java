// Stand-in for the conversion helpers of the Vanstone A90 device SDK.
// Plain stand-in: holds the called members.
package com.vanstone.utils;

import java.util.Locale;

public class CommonConvert {

    /** Packs a string of hex digits, two a byte ("9F02" gives {0x9F, 0x02}); an odd count is padded with a trailing 0. */
    public static byte[] ascStringToBCD(String ascii) {
        if (ascii == null) {
            return new byte[0];
        }
        String value = ascii.length() % 2 == 0 ? ascii : ascii + "0";
        byte[] result = new byte[value.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) ((digit(value.charAt(2 * i)) << 4) | digit(value.charAt(2 * i + 1)));
        }
        return result;
    }

    private static int digit(char c) {
        int d = Character.digit(c, 16);
        return d < 0 ? 0 : d;
    }

    /** Unpacks bytes into upper-case hex digits. */
    public static String bcdToASCString(byte[] bcd) {
        return bytes2HexString(bcd);
    }

    public static String bytes2HexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public static byte[] hexStringToByte(String hex) {
        return ascStringToBCD(hex);
    }

    /** Four bytes, least significant first, as the native structs hold an int. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static int bytesToInt(byte[] data) {
        return (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24;
    }

    /** Charset of texts shown on the terminal screen. */
    public static String getEncoding() {
        return "GBK";
    }
}
