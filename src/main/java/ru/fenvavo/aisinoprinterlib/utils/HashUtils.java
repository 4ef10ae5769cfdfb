package ru.fenvavo.aisinoprinterlib.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Hashes of files shipped to the printer (fonts).
 */
public class HashUtils {

    private HashUtils() {
    }

    /** Digest of the whole stream with the named algorithm ("MD5", "SHA-1"), as lower-case hex. */
    public static String calculateHash(InputStream inputStream, String algorithm) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : digest.digest()) {
            builder.append(String.format(Locale.US, "%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
