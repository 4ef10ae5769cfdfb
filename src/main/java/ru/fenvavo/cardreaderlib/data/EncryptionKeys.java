/*
 * Mutable holder for three session DES keys kept as hex strings and one one-time key kept as a Key
 * object. Each string setter runs its input through formatKey before storing it, so the getters
 * return the 48-character form whenever a 32-character key was set.
 */
package ru.fenvavo.cardreaderlib.data;

import java.security.Key;

public class EncryptionKeys {

    private String pinEncryptionSessionDesKey;
    private String dataEncryptionSessionDesKey;
    private String macGenerationSessionDesKey;
    /**
     * Stored exactly as given; unlike the string keys, it is not passed through formatKey.
     */
    private Key dataEncryptionOneTimeKey;

    public String getPinEncryptionSessionDesKey() {
        return pinEncryptionSessionDesKey;
    }

    /**
     * Stores formatKey(key), not key itself, so the getter can return a longer string than the one
     * passed in.
     */
    public void setPinEncryptionSessionDesKey(String key) {
        this.pinEncryptionSessionDesKey = formatKey(key);
    }

    public String getDataEncryptionSessionDesKey() {
        return dataEncryptionSessionDesKey;
    }

    public void setDataEncryptionSessionDesKey(String key) {
        this.dataEncryptionSessionDesKey = formatKey(key);
    }

    public String getMacGenerationSessionDesKey() {
        return macGenerationSessionDesKey;
    }

    public void setMacGenerationSessionDesKey(String key) {
        this.macGenerationSessionDesKey = formatKey(key);
    }

    public Key getDataEncryptionOneTimeKey() {
        return dataEncryptionOneTimeKey;
    }
    public void setDataEncryptionOneTimeKey(Key dataEncryptionOneTimeKey) {
        this.dataEncryptionOneTimeKey = dataEncryptionOneTimeKey;
    }

    // Extends a double-length (32 hex chars) key to triple length by appending its first part
    private String formatKey(String key) {
        // Null, or any length other than 32, is returned unchanged, so a 48-character key is
        // stored as given. Example: with K1 as characters 0–15 and K2 as characters 16–31, the
        // input K1K2 becomes K1K2K1, which is 48 characters.
        if (key == null || key.length() != 32) return key;
        return key + key.substring(0, 16);
    }
}
