package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.PublicKey;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

/**
 * A certification authority key from the host as the reader takes it (RID, index, modulus,
 * exponent and check sum).
 */
public class PublicKeyConverter extends NullableConverter<PublicKey, PublicKeyConv> {

    @Override
    protected PublicKeyConv convertForward(PublicKey publicKey) {
        return new PublicKeyConv(publicKey.getApplicationId(), publicKey.getIndex(), publicKey.getKey(),
                publicKey.getExponent(), publicKey.getCheckSum());
    }
}
