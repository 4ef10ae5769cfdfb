/*
 * Keeps a 32-byte random data key in SharedPreferences in encrypted, hex-encoded form and returns
 * it decrypted. On the first call with no stored value it generates the key, encrypts it with
 * keyEncoder and stores it, then continues down the same decrypt path, so every call returns the
 * key by decrypting the stored hex.
 */
package ru.fenvavo.mpos.library.secure;

import android.content.SharedPreferences;

import java.security.SecureRandom;

import ru.fenvavo.mpos.service.commons.secure.ByteEncoder;
import ru.fenvavo.mpos.service.commons.secure.KeyProvider;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;

public class DataKeyProvider implements KeyProvider {
    private final String DATA_KEY_KEY = "DataKey";
    /**
     * 32 bytes makes an AES-256 key when the key is given to CipherHelper.
     */
    private final int DATA_KEY_LENGTH = 32;

    private ByteEncoder keyEncoder;
    private final SharedPreferences preferences;

    public DataKeyProvider(ByteEncoder keyEncoder, SharedPreferences preferences) {
        this.keyEncoder = keyEncoder;
        this.preferences = preferences;
    }

    @Override
    public byte[] provideKey() {
        // A missing entry reads as null, which checkEncodedKeyInvalid treats the same as an empty
        // string.
        String dataKeyString = preferences.getString(DATA_KEY_KEY, null);

        if (checkEncodedKeyInvalid(dataKeyString)) {
            dataKeyString = getEncodedKeyString();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next read already sees the new value.
            preferences.edit().putString(DATA_KEY_KEY, dataKeyString).apply();
        }

        // This second check catches generation that produced a null or empty hex string.
        if (checkEncodedKeyInvalid(dataKeyString))
            throw new IllegalArgumentException("Can't generate data key");

        try {
            // The hex must decode to the bytes that keyEncoder encrypted, and any decryption
            // failure becomes IllegalArgumentException.
            return keyEncoder.decode(StringUtils.hexStringToBytes(dataKeyString));
        } catch (ByteEncoder.CryptoException exception) {
            throw new IllegalArgumentException("Can't decode data key");
        }
    }

    private String getEncodedKeyString() {
        try {
            return StringUtils.bytesToHexString(keyEncoder.encode(generateByteKey()));
        } catch (ByteEncoder.CryptoException exception) {
            throw new IllegalArgumentException("Can't encode data key");
        }
    }

    private boolean checkEncodedKeyInvalid(String encodedKey) {
        return encodedKey == null || encodedKey.isEmpty();
    }

    /**
     * SecureRandom fills all 32 bytes, so each generated key is independent of earlier ones.
     */
    private byte[] generateByteKey() {
        SecureRandom random = new SecureRandom();
        byte[] keyBytes = new byte[DATA_KEY_LENGTH];
        random.nextBytes(keyBytes);
        return keyBytes;
    }
}
