/*
 * Turns a byte array into its SHA-1 digest, written out by StringUtils as a lowercase hex string
 * of 40 characters.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.fenvavo.logger.Logger;

public class HashUtils {

    private final static String ALGORITHM = "SHA-1";
    private final static String ENCODING = "UTF-8";

    public static String createHash(byte[] data) {
        // Null input yields null, and so does a platform without SHA-1, which is logged as a
        // warning.
        if (data != null) {
            try {
                MessageDigest crypt = MessageDigest.getInstance(ALGORITHM);
                return StringUtils.toHexStringLowerCase(crypt.digest(data));
            } catch (NoSuchAlgorithmException e) {
                Logger.w(e);
            }
        }
        return null;
    }
}
