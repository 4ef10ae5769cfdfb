/*
 * Translates the program's session-key encryption algorithm into the device-side enum of the same
 * name, one constant to one.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.EncryptionBySessionDataKeyAlgorithm;

public class AisinoEncryptionBySessionDataKeyAlgorithmConverter extends NullableConverter<EncryptionBySessionDataKeyAlgorithm, ru.fenvavo.aisino_common.enums.EncryptionBySessionDataKeyAlgorithm> {
    @Override
    protected ru.fenvavo.aisino_common.enums.EncryptionBySessionDataKeyAlgorithm convertForward(EncryptionBySessionDataKeyAlgorithm dataToConvert) {
        switch (dataToConvert) {
            case MAC:
                return ru.fenvavo.aisino_common.enums.EncryptionBySessionDataKeyAlgorithm.MAC;
            case TRIPLE_DES:
                return ru.fenvavo.aisino_common.enums.EncryptionBySessionDataKeyAlgorithm.TRIPLE_DES;
            // Only MAC and TRIPLE_DES are supported. Unlike the CVM converters, any other constant
            // throws IllegalArgumentException instead of falling back, so a new algorithm needs a
            // case here before it can reach the device.
            default:
                throw new IllegalArgumentException("Bad encryption by custom key algorithm");
        }
    }
}
