/*
 * Encrypts one buffer with the JCE in a single call. encrypt chooses DES or DESede from the type
 * and the key length, brings a DESede key to 24 bytes, joins the algorithm with the mode and
 * padding enum codes into a transformation string, and initialises the cipher, with an 8-byte zero
 * IV only in CBC.
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES and 3DES encryption with the JCE.
 */
public class TripleDesUtils {

    public enum EncryptType {
        DES,
        TripleDes
    }

    public enum EncryptMode {
        ECB("ECB"),
        CBC("CBC");

        private final String code;

        EncryptMode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    public enum EncryptPadding {
        NoPadding("NoPadding"),
        PKCS5Padding("PKCS5Padding");

        private final String code;

        EncryptPadding(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    private TripleDesUtils() {
    }

    /**
     * Encrypts with single DES (8-byte key or type DES: the first 8 bytes) or 3DES (a 16-byte key
     * is used as K1 K2 K1). CBC starts from a zero IV.
     */
    public static byte[] encrypt(byte[] data, byte[] key, EncryptType type, EncryptMode mode, EncryptPadding padding) throws Exception {
        Key secretKey;
        String algorithm;
        // An 8-byte key gives single DES even when the type is TripleDes.
        if (type == EncryptType.DES || key.length == 8) {
            algorithm = "DES";
            secretKey = new SecretKeySpec(key, 0, 8, algorithm);
        } else {
            algorithm = "DESede";
            byte[] full = new byte[24];
            // A key that is not 8 bytes must hold at least 16 bytes here, or this copy throws.
            System.arraycopy(key, 0, full, 0, 16);
            System.arraycopy(key, 0, full, 16, 8);
            // From 24 bytes on, the whole buffer is replaced, so three separate keys apply; bytes
            // past the 24th are ignored.
            if (key.length >= 24) {
                System.arraycopy(key, 0, full, 0, 24);
            }
            secretKey = new SecretKeySpec(full, algorithm);
        }
        Cipher cipher = Cipher.getInstance(algorithm + "/" + mode.getCode() + "/" + padding.getCode());
        if (mode == EncryptMode.CBC) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        }
        return cipher.doFinal(data);
    }
}
