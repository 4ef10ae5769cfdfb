/*
 * Returns the encrypted data from a session-key encryption to the caller and reports
 * ENCRYPT_BY_SESSION_KEY as its result type. EncryptBySessionKeyResultConverter builds it from the
 * reader library's answer.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external;

import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationResultExternal;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationType;

public class EncryptBySessionKeyResult
        extends
            SmartposOperationResultExternal {

    private final String encryptedData;

    public EncryptBySessionKeyResult(
            String encryptedData
    ) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public SmartposOperationType getResultType() {
        return SmartposOperationType.ENCRYPT_BY_SESSION_KEY;
    }

    @Override
    public String toString() {
        // Prints the encrypted value in full, so logging a result writes the ciphertext out.
        return String.format(
                "Encrypted data data: %s",
                encryptedData
        );
    }

}
