/*
 * Converts hex strings to byte arrays and hashes hex-encoded input with a named MessageDigest
 * algorithm, returning the digest as hex through ByteUtils.
 */
package ru.fenvavo.mpos.service.hardware.utils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static byte[] parseHexStr2Byte(final String hexStr) {
        // The length is halved by a shift, so a trailing odd character would be dropped;
        // hexStringToBytes pads odd input before calling here.
        final byte[] result = new byte[hexStr.length() >> 1];
        for (int i = 0; i < result.length; i++) {
            int i2 = i << 1;
            // Each pair of characters is parsed as base 16, so "0A1F" gives 0x0A, 0x1F, and "FF"
            // gives -1 after the narrowing cast; non-hex pairs throw NumberFormatException.
            result[i] = (byte) Integer.parseInt(hexStr.substring(i2, i2 + 2), 16);
        }
        return result;
    }

    public static byte [] hexStringToBytes( final String hexStr ) {
       // Null yields an empty array, and odd-length input gets a leading "0", so "ABC" becomes
       // "0ABC", which gives 0x0A, 0xBC.
       return hexStr != null ? parseHexStr2Byte(hexStr.length() % 2 != 0 ? new StringBuilder().append("0").append(hexStr).toString() : hexStr) : new byte[0];
    }

    public static String calculateHash(String message, String algorithm)
            throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        // The message is decoded as hex before hashing, not taken as text, so "41" hashes the
        // single byte 0x41.
        digest.update(hexStringToBytes(message));
        return ByteUtils.bytesToHex(digest.digest());
    }

}
