/*
 * Computes the SHA-256 digest of a string's bytes, which it takes using the platform default
 * charset.
 */
package ru.fenvavo.mpos.service.authorization.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.fenvavo.logger.Logger;

public class EncryptUtil {

    public static byte[] getHash(String password) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
        } catch (NoSuchAlgorithmException e) {
            Logger.e(e);
            throw new RuntimeException("No such algorithm: SHA-256");
        }
        // A null password throws a NullPointerException here.
        return digest.digest(password.getBytes());
    }

}
