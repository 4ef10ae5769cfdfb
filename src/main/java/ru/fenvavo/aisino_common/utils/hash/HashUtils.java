package ru.fenvavo.aisino_common.utils.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Checksums of key material.
 */
public class HashUtils {

    private HashUtils() {
    }

    /**
     * SHA-1 of the bytes that the hex string stands for, as upper-case hex. For example the CAPK
     * checksum is the SHA-1 of RID + index + modulus + exponent. An odd length or a non-hex digit
     * throws IllegalArgumentException.
     */
    public static String generateSha1CheckSumFromHexString(String hex) {
        if (hex == null) {
            throw new IllegalArgumentException("Hex string is null");
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd hex string length: " + hex.length());
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            data[i] = (byte) ((high << 4) | low);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
