/*
 * Converts in the opposite direction from the DTO converter. It takes the hardware-layer result
 * and wraps its encrypted string in the internal EncryptBySessionKeyResult.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class EncryptBySessionKeyResultConverter extends NullableConverter<
        ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyResult,
        EncryptBySessionKeyResult> {
    @Override
    protected EncryptBySessionKeyResult convertForward(
            final ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyResult result) {
        // Only the encrypted string is carried across; the internal result type has no other field
        // to fill.
        return new EncryptBySessionKeyResult(result.getEncryptedData());
    }
}
