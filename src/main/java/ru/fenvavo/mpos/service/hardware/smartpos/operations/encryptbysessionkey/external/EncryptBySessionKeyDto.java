/*
 * Carries the data string for a session-key encryption request and marks the operation as
 * ENCRYPT_BY_SESSION_KEY. The algorithm is not part of this DTO, because
 * SmartposOperationEncryptBySessionKey sets it itself.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external;

import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationType;

public class EncryptBySessionKeyDto
        extends
            SmartposOperationDto {

    private final String dataToEncrypt;

    public EncryptBySessionKeyDto(
            String dataToEncrypt
    ) {
        this.dataToEncrypt = dataToEncrypt;
    }

    public String getDataToEncrypt() {
        return dataToEncrypt;
    }

    @Override
    public String toString() {
        // The plain data to be encrypted appears in full in the returned text.
        return String.format(
                "Data to encrypt: %s",
                dataToEncrypt
        );
    }

    @Override
    public SmartposOperationType getType() {
        return SmartposOperationType.ENCRYPT_BY_SESSION_KEY;
    }

}
