/*
 * Holds the string result of encryption with the session data key.
 */
package ru.fenvavo.cardreaderlib.data;

public class EncryptBySessionDataKeyResultData {
    /**
     * Not final, but only the constructor assigns it, and there is no setter.
     */
    private String encryptedData;

    /**
     * Контейнер зашифрованных данных, зашифрованных сессионным ключом
     *
     * @param encryptedData зашифрованные данные
     */
    public EncryptBySessionDataKeyResultData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public String toString() {
        return String.format("Encrypted data: %s", encryptedData);
    }
}
