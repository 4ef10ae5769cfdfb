/*
 * Builds a new list of SoftPay public keys, passing application id, index, key, exponent and
 * checksum to each constructor in that order.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;

/**
 * CA public keys in the SoftPay library's form; null entries are left out.
 */
public class ConverterPublicKeysSoftPay {
    public List<ru.fenvavo.softpaylibrary.data.PublicKey> createPublicKeyList(List<PublicKey> publicKeys) {
        List<ru.fenvavo.softpaylibrary.data.PublicKey> result = new ArrayList<>();
        // A null input list gives an empty list; null entries are skipped, and the remaining keys
        // keep their order.
        if (publicKeys == null) {
            return result;
        }
        for (PublicKey key : publicKeys) {
            if (key != null) {
                result.add(new ru.fenvavo.softpaylibrary.data.PublicKey(key.getApplicationId(), key.getIndex(),
                        key.getKey(), key.getExponent(), key.getCheckSum()));
            }
        }
        return result;
    }
}
