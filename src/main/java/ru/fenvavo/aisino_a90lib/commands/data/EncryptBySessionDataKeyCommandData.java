/*
 * Carries the final string to encrypt and the chosen encryption algorithm, both read once from
 * EncryptBySessionDataKeyData when the object is constructed.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.EncryptBySessionDataKeyData;
import ru.fenvavo.aisino_common.enums.EncryptionBySessionDataKeyAlgorithm;

public class EncryptBySessionDataKeyCommandData extends CommandData {

    private final String finalStringToEncrypt;
    private final EncryptionBySessionDataKeyAlgorithm encryptionAlgorithm;

    public EncryptBySessionDataKeyCommandData(EncryptBySessionDataKeyData encryptBySessionDataKeyData) {
        this.finalStringToEncrypt = encryptBySessionDataKeyData.getFinalStringToEncrypt();
        this.encryptionAlgorithm = encryptBySessionDataKeyData.getEncryptionAlgorithm();
    }

    public String getFinalStringToEncrypt() {
        return finalStringToEncrypt;
    }

    public EncryptionBySessionDataKeyAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    @Override
    public String toString() {
        // Prints the string to encrypt, then a space and the base class's toString; the algorithm
        // is not included.
        return String.format("Final string to calculateEwk: %s", finalStringToEncrypt) + " " + super.toString();
    }
}
