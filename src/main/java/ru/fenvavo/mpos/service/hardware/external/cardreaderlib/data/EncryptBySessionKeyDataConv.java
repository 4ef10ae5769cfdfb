package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.EncryptionBySessionKeyAlgorithm;

/**
 * DTO - класс - параметры операции зашифрования строки на основе сессионного
 * ключа с использованием определенного алгоритма шифрования.
 */
public class EncryptBySessionKeyDataConv {

    /**
     * Input data for encryption
     */
    private final String dataToEncrypt;

    /**
     * Encryption algorithm
     */
    private final EncryptionBySessionKeyAlgorithm algorithm;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public EncryptBySessionKeyDataConv(String dataToEncrypt, EncryptionBySessionKeyAlgorithm algorithm) {
        this.dataToEncrypt = dataToEncrypt;
        this.algorithm = algorithm;
    }

    public String getDataToEncrypt() {
        return dataToEncrypt;
    }

    public EncryptionBySessionKeyAlgorithm getAlgorithm() {
        return algorithm;
    }

    @Override
    public String toString() {

        // Only the input text appears in the output; the algorithm is left out.
        return String.format("String to encrypt: %s", dataToEncrypt);
    }
}
