package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.security.Key;

/**
 * Сессионные ключи шифрования
 */
public class EncryptionKeysConv {

    /**
     * Сессионный 3DES - ключ шифрования ПИНа (PIN - ключ).
     */
    private String pinEncryptionSessionDesKey;

    /**
     * Сессионный 3DES - ключ шифрования данных (DEK - ключ).
     */
    private String dataEncryptionSessionDesKey;

    /**
     * Сессионный 3DES - ключ формирования кода имитовставки (MAC).
     */
    private String macGenerationSessionDesKey;

    /**
     * Ключ для шифрования данных для одной операции
     */
    private Key dataEncryptionOneTimeKey;

    /**
     * Сессионный 3DES - ключ шифрования ПИНа (PIN - ключ).
     * @return session key
     */
    public String getPinEncryptionSessionDesKey() {
        return pinEncryptionSessionDesKey;
    }

    /**
     * Сессионный 3DES - ключ шифрования ПИНа (PIN - ключ).
     */
    public void setPinEncryptionSessionDesKey(String pinEncryptionSessionDesKey) {
        // The stored value is the formatted key, so the getter may return a longer string than was
        // set.
        this.pinEncryptionSessionDesKey = formatKey(pinEncryptionSessionDesKey);
    }

    /**
     * Сессионный 3DES - ключ шифрования данных (DEK - ключ).
     * @return session key
     */
    public String getDataEncryptionSessionDesKey() {
        return dataEncryptionSessionDesKey;
    }

    /**
     * Сессионный 3DES - ключ шифрования данных (DEK - ключ).
     */

    public void setDataEncryptionSessionDesKey(String dataEncryptionSessionDesKey) {
        this.dataEncryptionSessionDesKey = formatKey(dataEncryptionSessionDesKey);
    }

    /**
     * Сессионный 3DES - ключ формирования кода имитовставки (MAC).
     * @return session key
     */
    public String getMacGenerationSessionDesKey() {
        return macGenerationSessionDesKey;
    }

    /**
     * Сессионный 3DES - ключ формирования кода имитовставки (MAC).
     */
    public void setMacGenerationSessionDesKey(String macGenerationSessionDesKey) {
        this.macGenerationSessionDesKey = formatKey(macGenerationSessionDesKey);
    }

    /**
     * Ключ шифрования данных для одной операции.
     * @return key
     */
    public Key getDataEncryptionOneTimeKey() {
        return dataEncryptionOneTimeKey;
    }

    /**
     * Ключ шифрования данных для одной операции
     */
    public void setDataEncryptionOneTimeKey(Key dataEncryptionOneTimeKey) {
        // Stored as given, without the formatting applied to the three string keys.
        this.dataEncryptionOneTimeKey = dataEncryptionOneTimeKey;
    }

    /**
     * Проверка, что ключи не пусты
     *
     * @return true - есть хоть один ненулевой ключ, false - все ключи не заданы
     */
    public boolean isNotEmpty() {

        // Any single non-null field makes this true. An empty string still counts as set, since
        // only null is checked.
        return pinEncryptionSessionDesKey != null ||
                dataEncryptionSessionDesKey != null ||
                macGenerationSessionDesKey != null ||
                dataEncryptionOneTimeKey != null;
    }

    /**
     * Для двойных ключей добавляем в конец ключа первую его часть
     *
     * @return session key
     */
    private String formatKey(String key) {

        // A 32-character key becomes 48 characters by appending its first 16 characters. For
        // example, K1K2 becomes K1K2K1, where each part is 16 characters. Null and every other
        // length pass through unchanged.
        if (key != null &&
                key.length() == 32) {
            return key + key.substring(0, 16);
        }

        return key;
    }
}
