/*
 * Builds a new list of Aisino public keys, passing application id, index, key, exponent and
 * checksum to each constructor in that order.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;

/**
 * CA public keys in the Aisino library's form; null entries are left out.
 */
public class ConverterPublicKeyAisino {
    public List<ru.fenvavo.aisino_common.data.PublicKey> createPublicKeyList(List<PublicKey> publicKeys) {
        List<ru.fenvavo.aisino_common.data.PublicKey> result = new ArrayList<>();
        // A null input list gives an empty list rather than null, and the non-null keys keep their
        // order.
        if (publicKeys == null) {
            return result;
        }
        for (PublicKey key : publicKeys) {
            if (key != null) {
                result.add(new ru.fenvavo.aisino_common.data.PublicKey(key.getApplicationId(), key.getIndex(),
                        key.getKey(), key.getExponent(), key.getCheckSum()));
            }
        }
        return result;
    }
}
