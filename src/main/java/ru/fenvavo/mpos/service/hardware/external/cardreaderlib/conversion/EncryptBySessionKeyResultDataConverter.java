/*
 * Carries the encrypted bytes returned by the library's session key encryption into the
 * service-side EncryptBySessionKeyResultDataConv.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyResultData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptBySessionKeyResultDataConv;

public class EncryptBySessionKeyResultDataConverter
        extends NullableConverter<EncryptBySessionDataKeyResultData, EncryptBySessionKeyResultDataConv> {

    @Override
    protected EncryptBySessionKeyResultDataConv convertForward(
            EncryptBySessionDataKeyResultData encryptBySessionDataKeyResultData
    ) {

        // The encrypted data is the only value copied, passed as it is; the argument must be
        // non-null.
        return new EncryptBySessionKeyResultDataConv(encryptBySessionDataKeyResultData.getEncryptedData());
    }

}
