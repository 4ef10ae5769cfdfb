/*
 * Builds a reader library public key from the application id, key index, key value, exponent and
 * checksum, passed by position in that order.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

public class PublicKeyConverter extends NullableConverter<PublicKeyConv, PublicKey> {
    @Override
    protected PublicKey convertForward(PublicKeyConv conv) {
        return new PublicKey(conv.getApplicationId(), conv.getIndex(), conv.getKey(), conv.getExponent(), conv.getCheckSum());
    }
}
