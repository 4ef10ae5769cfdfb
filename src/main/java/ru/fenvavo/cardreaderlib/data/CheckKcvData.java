/*
 * Immutable holder that carries a KCV string together with the key type, key value and master key
 * type; it is set once in the constructor and read through getters.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.KeyType;

public class CheckKcvData {
    private final String kcv;
    private final KeyType keyType;
    private final String keyValue;
    private final KeyType masterKeyType;

    /**
     * Stores the arguments exactly as given, with no checks, so any of them may be null.
     */
    public CheckKcvData(String kcv, KeyType keyType, String keyValue, KeyType masterKeyType) {
        this.kcv = kcv;
        this.keyType = keyType;
        this.keyValue = keyValue;
        this.masterKeyType = masterKeyType;
    }

    public String getKcv() {
        return kcv;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public KeyType getMasterKeyType() {
        return masterKeyType;
    }

    @Override
    public String toString() {
        return "kcv: " + kcv + "keyValue: " + keyValue + "keyType: " + keyType + "masterKeyType: " + masterKeyType;
    }
}
