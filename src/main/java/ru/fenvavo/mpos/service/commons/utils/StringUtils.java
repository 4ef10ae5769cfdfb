/*
 * Hex conversion helpers in both directions, plus two small string checks. The toHexString
 * variants and bytesToHexString write two characters per byte. hexStringToByteArray and
 * hexStringToBytes read two characters per byte, and only the latter rejects odd lengths.
 */
package ru.fenvavo.mpos.service.commons.utils;

@SuppressWarnings("unused")
public class StringUtils {

    private enum Case {
        UPPER, LOWER
    }

    public static String toHexStringUpperCase(byte[] bytes) {
        return toHexString(bytes, Case.UPPER);
    }

    public static String toHexStringLowerCase(byte[] bytes) {
        return toHexString(bytes, Case.LOWER);
    }

    /**
     * True only when second is non-null and differs from first; a null first with a non-null
     * second counts as distinct.
     */
    public static boolean isStringPresentAndDistinct(String first, String second) {
        return second != null && !second.equals(first);
    }

    public static byte[] hexStringToByteArray(String s) {
        if (s != null && !s.isEmpty()) {
            int len = s.length();
            // An odd-length input drops its last character, because the loop stops before a lone
            // trailing digit. Example: "ABC" gives the single byte 0xAB.
            byte[] data = new byte[len / 2];
            for (int i = 0; i < len - 1; i += 2) {
                data[i / 2] = (byte)((Character.digit(s.charAt(i), 16) <<4)
                        + Character.digit(s.charAt(i+1), 16));
            }
            return data;
        }
        return null;
    }

    private static String toHexString(byte[] bytes, Case biCase) {
        if (bytes == null) {
            return null;
        }
        StringBuilder hexString = new StringBuilder(bytes.length);
        for (byte byteChar : bytes) {
            // Masking with 0xFF maps negative bytes into 0..255, and a one-digit result gets a
            // leading zero. Byte -1 becomes "ff" and byte 10 becomes "0a".
            String hex = Integer.toHexString(0xFF & byteChar);
            if (hex.length() < 2) {
                hexString.append(0);
            }
            if (biCase == Case.UPPER) {
                hexString.append(hex.toUpperCase());
            } else {
                hexString.append(hex.toLowerCase());
            }
        }
        return hexString.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }


    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int codeL;
        int codeH;
        byte[] mid = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The high nibble is written first and letters are always uppercase, so 0x3C maps to
            // '3' then 'C'.
            codeL = (byte) ((bytes[i] & 0xF0) >> 4 & 0x0F);
            codeH = bytes[i] & 0x0F;
            if (codeL > 9) {
                codeL += ('A' - 10);
            } else {
                codeL += '0';
            }
            mid[i * 2] = (byte) codeL;
            if (codeH > 9) {
                codeH += ('A' - 10);
            } else {
                codeH += '0';
            }
            mid[i * 2 + 1] = (byte) codeH;
        }
        return new String(mid);
    }

    public static byte[] hexStringToBytes(String hexData) {
        if (hexData == null) {
            return null;
        }
        // Odd lengths are rejected here, and non-hex characters make Integer.parseInt throw
        // NumberFormatException.
        if (hexData.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex must be even");
        }
        return parseHexStr2Byte(hexData);
    }

    private static byte[] parseHexStr2Byte(String hexStr) {
        // Halving by shift: "0aFF" has length 4, which gives two bytes, 0x0A and 0xFF.
        int length = hexStr.length() >> 1;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            int index = i << 1;
            result[i] = (byte) Integer.parseInt(hexStr.substring(index, index + 2), 16);
        }
        return result;
    }

}
