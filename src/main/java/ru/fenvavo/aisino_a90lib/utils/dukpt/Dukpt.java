package ru.fenvavo.aisino_a90lib.utils.dukpt;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ru.fenvavo.aisino_a90lib.utils.TripleDesUtils;

/**
 * Derived Unique Key Per Transaction
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Dukpt {

    // Provider algorithm names. The key length picks the cipher: 8 bytes gives single DES, any
    // other length gives triple DES.
    private static final String ALG_TRIPLE_DES = "DESede";
    private static final String DES_MODE_ECB = "ECB";
    private static final String DES_NO_PADDING = "NoPadding";
    private static final String ALG_DES = "DES";
    private static final String DES_MODE_CBC = "CBC";

    // Selects which key variant getDatakey applies after the counter derivation.
    public enum Variant {
        DATA,
        PIN,
        MAC,
        RESP_MAC,
        RESP_DATA
    }

    // Byte positions in the 16-byte key that are XORed with 0xFF, one position in each 8-byte
    // half. For example, PIN flips bytes 7 and 15, and DATA flips bytes 5 and 13.
    private static final byte[] pinVariant = {0x07, 0x0F};
    private static final byte[] macVariant = {0x06, 0x0E};
    private static final byte[] dataVariant = {0x05, 0x0D};
    private static final byte[] macRespVariant = {0x04, 0x0C};
    private static final byte[] dataRespVariant = {0x03, 0x0B};

    /**
     * DUKPT 3DES cryptography: derive a cipher key from bdk and decrypt data given in 'hex' using this
     * cipher key.
     *
     * @param ksn      hex string containing ksn
     * @param bdk      hex string containing bdk
     * @param hexData hex string containing encrypted data (sensitive card data)
     * @param variant  what types of keys should be derived (PIN, DATA)
     */
    public static String decrypt(String ksn, String bdk, String hexData, Variant variant) throws Exception {
            // Expects a 10-byte KSN (20 hex chars), because bytes 7 to 9 are read during
            // derivation.
            byte[] dkb = Util.hex2byte(ksn);
        // This uses CBC with NoPadding, so the hex data must decode to a multiple of 8 bytes or
        // the cipher throws.
        byte[] dat = decryptDesCbcNoPadding(Util.hex2byte(hexData), getDatakey(dkb, generateIpek(dkb, Util.hex2byte(bdk)), variant));
        return Util.hexString(dat);
    }

    /**
     * Generate Data Key, PIN Key or MAC Key
     * <p/>
     * Perform "nonreversible key generation" for the given IPEK to get the DUKPT DATA or PIN
     * key depending on the given variant.
     *
     * @param dkb     KSN bytes
     * @param ipek    the Initial PIN Encryption Key (IPEK)
     * @param variant what types of keys should be derived (PIN, DATA)
     * @throws Exception
     */
    public static byte[] getDatakey(byte[] dkb, byte[] ipek, Variant variant) throws Exception {


        byte[] ksn = Util.trim(ipek, 16);
        // Keep the rightmost 21 bits of the KSN (transaction counter)
        byte[] tmpDkb = new byte[3];
        tmpDkb[0] = (byte) (dkb[7] & 0x1F);
        tmpDkb[1] = dkb[8];
        tmpDkb[2] = dkb[9];

        // Serial Register: the KSN with the transaction counter bits cleared
        byte[] sr = new byte[8];
        // Copies KSN bytes 2 to 7 into sr[0..5] and leaves sr[6] and sr[7] at zero. Masking sr[5]
        // then clears the top 5 counter bits.
        System.arraycopy(dkb, 2, sr, 0, 6);
        sr[5] &= 0xE0;

        // Set the counter bits one at a time, deriving a new key for each set bit
        int i = 16;
        while (i > 0) {
            if ((tmpDkb[0] & i) > 0) {
                sr[5] |= i;
                ksn = getNonReversibleKey(ksn, sr);
            }
            i >>= 1;
        }
        i = 128;
        while (i > 0) {
            if ((tmpDkb[1] & i) > 0) {
                sr[6] |= i;
                ksn = getNonReversibleKey(ksn, sr);   // ks = f(sr, ks)
            }
            i >>= 1;
        }
        i = 128;
        while (i > 0) {
            if ((tmpDkb[2] & i) > 0) {
                sr[7] |= i;
                ksn = getNonReversibleKey(ksn, sr);  // ks = f(sr, ks)
            }
            i >>= 1;
        }

        // impose input variant
        if (variant == Variant.MAC) {
            ksn[macVariant[0]] ^= 0xFF;
            ksn[macVariant[1]] ^= 0xFF;
        } else if (variant == Variant.PIN) {
            ksn[pinVariant[0]] ^= 0xFF;
            ksn[pinVariant[1]] ^= 0xFF;
        } else if (variant == Variant.RESP_MAC) {
            ksn[macRespVariant[0]] ^= 0xFF;
            ksn[macRespVariant[1]] ^= 0xFF;
        } else if (variant == Variant.DATA) {
            ksn[dataVariant[0]] ^= 0xFF;
            ksn[dataVariant[1]] ^= 0xFF;
            ksn = encryptDesCbcNoPadding(ksn, ksn);
        } else if (variant == Variant.RESP_DATA) {
            ksn[dataRespVariant[0]] ^= 0xFF;
            ksn[dataRespVariant[1]] ^= 0xFF;
            ksn = encryptDesCbcNoPadding(ksn, ksn);
        }

        return ksn;
    }


    // One non-reversible step on a 16-byte key. The new right half is DES(left, reg ^ right) ^
    // right. The new left half is the same formula with both halves first XORed by C0C0C0C0
    // 00000000. keyBuffer is overwritten and returned.
    private static byte[] getNonReversibleKey(byte[] keyBuffer, byte[] register) throws Exception {
        byte[] nrkValue = Util.trim(keyBuffer, 8);

        byte[] ptkValue = new byte[8];
        for (int i = 0; i < 8; i++){
            ptkValue[i] = (byte) (register[i] ^ keyBuffer[i + 8]);
        }

        // Must run before keyBuffer is altered below, because it needs the original right half.
        byte[] ptkEncrypted = encryptDesCbcNoPadding(ptkValue, nrkValue);

        for (int i = 0; i < 8; i++) {
            ptkEncrypted[i] ^= keyBuffer[i + 8];
        }

        nrkValue[0] ^= 0xC0;
        nrkValue[1] ^= 0xC0;
        nrkValue[2] ^= 0xC0;
        nrkValue[3] ^= 0xC0;

        // This XOR only feeds the left-half computation. Bytes 8 to 15 are overwritten by the copy
        // at the end.
        keyBuffer[8] ^= 0xC0;
        keyBuffer[9] ^= 0xC0;
        keyBuffer[10] ^= 0xC0;
        keyBuffer[11] ^= 0xC0;

        ptkValue = new byte[8];
        for (int i = 0; i < 8; i++){
            ptkValue[i] = (byte) (register[i] ^ (keyBuffer[i+8]));
        }

        byte[] leftEncrypted = encryptDesCbcNoPadding(ptkValue, nrkValue);
        for (int i = 0; i < 8; i++) {
            keyBuffer[i] = (byte) (leftEncrypted[i] ^ keyBuffer[i+8]);
        }

        System.arraycopy(ptkEncrypted, 0, keyBuffer, 8, 8);

        return keyBuffer;
    }

    // The left half is 3DES(bdk, first 8 KSN bytes with counter bits cleared). The right half is
    // the same with bdk XORed by C0C0C0C0 00000000 C0C0C0C0 00000000.
    public static byte[] generateIpek(byte[] dkb, byte[] bdk) throws Exception {
        byte[] tsId = Util.trim(dkb,8);
        tsId[7] &= 0xE0;

        byte[] left = encryptDesCbcNoPadding(tsId, bdk);
        left = Util.trim(left, 8);

        // The caller's bdk array is changed in place from here on.
        bdk[0] ^= 0xC0;
        bdk[1] ^= 0xC0;
        bdk[2] ^= 0xC0;
        bdk[3] ^= 0xC0;

        bdk[8] ^= 0xC0;
        bdk[9] ^= 0xC0;
        bdk[10] ^= 0xC0;
        bdk[11] ^= 0xC0;

        byte[] right = encryptDesCbcNoPadding(tsId, bdk);
        right = Util.trim(right, 8);

        byte[] ipek = Util.concat(left,right);

        return ipek;
    }

    // Always ECB with no padding. For a single 8-byte block, the result equals CBC with a zero IV.
    // Input length must be a multiple of 8.
    private static byte[] encryptDesCbcNoPadding(byte[] data, byte[] key) throws Exception {
        final Key secretKey;
        if (key.length == 8) {
            secretKey = new SecretKeySpec(key, ALG_DES);
        } else {
            // A 16-byte key becomes K1|K2|K1 (24 bytes) for double-length 3DES.
            secretKey = new SecretKeySpec(Util.concat(key, 0, 16, key, 0, 8), ALG_TRIPLE_DES);
        }

        final Cipher cipher = Cipher.getInstance(createCipherTransformation(secretKey.getAlgorithm(), DES_MODE_ECB, DES_NO_PADDING));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

    public static byte[] encryptDesCbcNoPadding(byte[] data, byte[] key, TripleDesUtils.EncryptType encryptType, TripleDesUtils.EncryptMode encryptMode, TripleDesUtils.EncryptPadding encryptPadding) throws Exception {
        final Key secretKey;
        // EncryptType.DES forces single DES whatever the key length.
        if (key.length == 8 || encryptType == TripleDesUtils.EncryptType.DES) {
            secretKey = new SecretKeySpec(key, ALG_DES);
        } else {
            secretKey = new SecretKeySpec(Util.concat(key, 0, 16, key, 0, 8), ALG_TRIPLE_DES);
        }

        final Cipher cipher = Cipher.getInstance(createCipherTransformation(secretKey.getAlgorithm(), encryptMode.getCode(), encryptPadding.getCode()));


        // CBC gets an IV of eight zero bytes, and other modes are initialised without one.
        if (encryptMode == TripleDesUtils.EncryptMode.CBC) {
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        }
        return cipher.doFinal(data);
    }

    private static byte[] decryptDesCbcNoPadding(byte[] data, byte[] key) throws Exception {
        final Key secretKey;
        if (key.length == 8) {
            secretKey = new SecretKeySpec(key, ALG_DES);
        } else {
            secretKey = new SecretKeySpec(Util.concat(key, 0, 16, key, 0, 8), ALG_TRIPLE_DES);
        }

        final Cipher cipher = Cipher.getInstance(createCipherTransformation(secretKey.getAlgorithm(), DES_MODE_CBC, DES_NO_PADDING));

        final IvParameterSpec iv = new IvParameterSpec(new byte[8]);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        return cipher.doFinal(data);
    }

    // For example, "DESede" + "ECB" + "NoPadding" gives "DESede/ECB/NoPadding".
    private static String createCipherTransformation(String algorithm, String mode, String padding) {
        return algorithm + "/" + mode + "/" + padding;
    }
}
