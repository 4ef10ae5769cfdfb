package ru.fenvavo.cardreaderlib.data;

/**
 * Immutable request holder. Neither the data nor the algorithm is checked for null.
 */
public class EncryptBySessionDataKeyData {
    private final String dataToEncrypt;
    private final EncryptionBySessionDataKeyAlgorithm encryptionAlgorithm;


    /**
     * Контейнер данных, передаваемых для шифровании сессионным ключом
     *
     * @param dataToEncrypt       данные для шифрирования
     * @param encryptionAlgorithm {@link EncryptionBySessionDataKeyAlgorithm} Алгоритм шифрования
     */
    public EncryptBySessionDataKeyData(String dataToEncrypt, EncryptionBySessionDataKeyAlgorithm encryptionAlgorithm) {
        this.dataToEncrypt = dataToEncrypt;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public String getDataToEncrypt() {
        return dataToEncrypt;
    }

    public EncryptionBySessionDataKeyAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    @Override
    public String toString() {
        // Shows only the data, not the chosen algorithm.
        return String.format("String to encrypt: %s", dataToEncrypt);
    }
}
