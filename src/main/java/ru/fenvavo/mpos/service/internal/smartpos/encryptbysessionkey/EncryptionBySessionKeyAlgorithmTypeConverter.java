/*
 * Maps each internal EncryptionBySessionKeyType constant to the hardware
 * EncryptionBySessionKeyAlgorithm constant with the same name.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.EncryptionBySessionKeyAlgorithm;

public class EncryptionBySessionKeyAlgorithmTypeConverter extends
        NullableConverter<EncryptionBySessionKeyType, EncryptionBySessionKeyAlgorithm> {
    @Override
    protected EncryptionBySessionKeyAlgorithm convertForward(final EncryptionBySessionKeyType encryptionType) {
        // With the two current constants every value hits a case. The default branch throws only
        // if a constant is added to EncryptionBySessionKeyType without a matching case here.
        switch (encryptionType) {
            case MAC:
                return EncryptionBySessionKeyAlgorithm.MAC;
            case TRIPLE_DES:
                return EncryptionBySessionKeyAlgorithm.TRIPLE_DES;
            default:
                throw new IllegalArgumentException("Unknown encryption by custom key type");
        }
    }
}
