package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * DTO - класс - результат операции зашифрования строки на основе сессионного
 * ключа с использованием определенного алгоритма шифрования.
 */
public class EncryptBySessionKeyResultDataConv {

    private final String encryptedData;

    /**
     * Holds the encrypted string as received; null is stored unchanged.
     */
    public EncryptBySessionKeyResultDataConv(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public String toString() {

        // A null value prints as "null" rather than failing.
        return String.format("Encrypted data: %s", encryptedData);
    }
}
