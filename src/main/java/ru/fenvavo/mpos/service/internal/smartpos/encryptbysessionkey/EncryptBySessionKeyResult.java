/*
 * Immutable wrapper for the encrypted string returned by an ENCRYPT_BY_SESSION_KEY operation. Its
 * toString prints that value.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey;

import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationResult;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationType;

public class EncryptBySessionKeyResult extends SmartposOperationResult {
    private final String encryptedData;

    public EncryptBySessionKeyResult(final String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public String toString() {
        // The encrypted value is printed in full, so it appears wherever this object is logged.
        return String.format("Encrypted data: %s", encryptedData);
    }

    @Override
    public SmartposOperationType getOperationType() {
        return SmartposOperationType.ENCRYPT_BY_SESSION_KEY;
    }
}
