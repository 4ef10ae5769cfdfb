/*
 * Pairs the final string to be encrypted with the session data key algorithm to use. Both are
 * fixed at construction.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.EncryptionBySessionDataKeyAlgorithm;

public class EncryptBySessionDataKeyData {
    private final String finalStringToEncrypt;
    private final EncryptionBySessionDataKeyAlgorithm encryptionAlgorithm;

    public EncryptBySessionDataKeyData(String finalStringToEncrypt, EncryptionBySessionDataKeyAlgorithm encryptionAlgorithm) {
        this.finalStringToEncrypt = finalStringToEncrypt;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public String getFinalStringToEncrypt() {
        return finalStringToEncrypt;
    }

    public EncryptionBySessionDataKeyAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    @Override
    public String toString() {
        // Prints only the string to encrypt and leaves the algorithm out of the text.
        return String.format("Final string to encrypt: %s",  finalStringToEncrypt);
    }
}
