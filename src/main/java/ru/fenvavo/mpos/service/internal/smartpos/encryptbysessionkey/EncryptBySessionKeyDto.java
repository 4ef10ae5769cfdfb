/*
 * Describes an encrypt-by-session-key request: the data string and the EncryptionBySessionKeyType
 * chosen for it. Both fields are final and set only through the constructor. The object reports
 * ENCRYPT_BY_SESSION_KEY as its operation type and prints both values in toString.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey;

import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationType;

public class EncryptBySessionKeyDto extends SmartposOperationDto {
    private final String dataToEncrypt;
    /**
     * The matching converter in this package does not read this value;
     * EncryptionBySessionKeyAlgorithmTypeConverter maps it to the hardware algorithm enum.
     */
    private final EncryptionBySessionKeyType encryptionType;

    public EncryptBySessionKeyDto(final String dataToEncrypt, final EncryptionBySessionKeyType encryptionType) {
        this.dataToEncrypt = dataToEncrypt;
        this.encryptionType = encryptionType;
    }

    public String getDataToEncrypt() {
        return dataToEncrypt;
    }

    public EncryptionBySessionKeyType getEncryptionType() {
        return encryptionType;
    }

    @Override
    public String toString() {
        return String.format("Data to encrypt: %s, EncryptionType: %s", dataToEncrypt, encryptionType);
    }

    @Override
    public SmartposOperationType getOperationType() {
        return SmartposOperationType.ENCRYPT_BY_SESSION_KEY;
    }
}
