/*
 * Maps the service's EncryptionBySessionKeyAlgorithm onto the library's
 * EncryptionBySessionDataKeyAlgorithm by matching constant name; EncryptBySessionKeyDataConverter
 * uses it when preparing data for session key encryption.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptionBySessionDataKeyAlgorithm;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.EncryptionBySessionKeyAlgorithm;

public class EncryptBySessionKeyAlgorithmConverter
        extends NullableConverter<EncryptionBySessionKeyAlgorithm, EncryptionBySessionDataKeyAlgorithm> {

    @Override
    protected EncryptionBySessionDataKeyAlgorithm convertForward(
            EncryptionBySessionKeyAlgorithm encryptionBySessionKeyAlgorithmConv
    ) {
        // Only MAC and TRIPLE_DES have a mapping, and any other constant throws
        // IllegalArgumentException, so a new algorithm needs a case here before it can be sent to
        // the library.
        switch (encryptionBySessionKeyAlgorithmConv) {
            case MAC: return EncryptionBySessionDataKeyAlgorithm.MAC;
            case TRIPLE_DES: return EncryptionBySessionDataKeyAlgorithm.TRIPLE_DES;
            default: throw new IllegalArgumentException("Bad encyption by custom key algorithm type");
        }
    }

}
