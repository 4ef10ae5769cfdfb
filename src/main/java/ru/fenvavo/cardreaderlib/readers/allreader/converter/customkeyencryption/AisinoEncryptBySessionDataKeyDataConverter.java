/*
 * Builds the device-side request for encrypting data with the session data key: the data to
 * encrypt is passed across as is, and the algorithm is translated by its own converter.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyData;

public class AisinoEncryptBySessionDataKeyDataConverter extends NullableConverter<EncryptBySessionDataKeyData, ru.fenvavo.aisino_common.data.EncryptBySessionDataKeyData> {
    @Override
    protected ru.fenvavo.aisino_common.data.EncryptBySessionDataKeyData convertForward(EncryptBySessionDataKeyData data) {
        // A new algorithm converter instance is created on every call; it holds no state.
        return new ru.fenvavo.aisino_common.data.EncryptBySessionDataKeyData(
                data.getDataToEncrypt(),
                new AisinoEncryptionBySessionDataKeyAlgorithmConverter().convert(data.getEncryptionAlgorithm())
        );
    }
}
