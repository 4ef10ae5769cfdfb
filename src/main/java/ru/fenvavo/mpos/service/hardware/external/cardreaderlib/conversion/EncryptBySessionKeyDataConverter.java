/*
 * Packs the data to encrypt and the chosen algorithm into the library's
 * EncryptBySessionDataKeyData request.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptBySessionKeyDataConv;

public class EncryptBySessionKeyDataConverter
        extends NullableConverter<EncryptBySessionKeyDataConv, EncryptBySessionDataKeyData> {

    @Override
    public EncryptBySessionDataKeyData convertForward(EncryptBySessionKeyDataConv encryptBySessionKeyDataConv) {

        // The data is passed unchanged; the algorithm goes through the public convert entry of
        // EncryptBySessionKeyAlgorithmConverter, which throws for algorithms it does not map.
        return new EncryptBySessionDataKeyData(
                        encryptBySessionKeyDataConv.getDataToEncrypt(),
                        new EncryptBySessionKeyAlgorithmConverter().convert(encryptBySessionKeyDataConv.getAlgorithm())
        );
    }

}
