/*
 * Maps the reader library's session-key encryption answer onto the external
 * EncryptBySessionKeyResult and keeps only the encrypted data string.
 * SmartposOperationEncryptBySessionKey creates a fresh instance and calls convert for each
 * successful answer.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptBySessionKeyResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyResult;

public class EncryptBySessionKeyResultConverter
        extends
            NullableConverter<EncryptBySessionKeyResultDataConv, EncryptBySessionKeyResult> {
    @Override
    protected EncryptBySessionKeyResult convertForward(
            EncryptBySessionKeyResultDataConv data
    ) {
        return new EncryptBySessionKeyResult(
                data.getEncryptedData()
        );
    }

}
