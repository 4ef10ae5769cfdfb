/*
 * Builds a new list of Roam public keys, filling each through setters; the library's application
 * id becomes the Roam RID and its key becomes the modulus.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;

/**
 * CA public keys in the Roam library's form; null entries are left out.
 */
public class ConverterPublicKeyRoam {
    public List<com.example.dmitry.roamlib.external.PublicKey> createPublicKeyList(List<PublicKey> publicKeys) {
        List<com.example.dmitry.roamlib.external.PublicKey> result = new ArrayList<>();
        // A null input list gives an empty list rather than null.
        if (publicKeys == null) {
            return result;
        }
        for (PublicKey key : publicKeys) {
            // Null entries are skipped, so the result can be shorter than the input while the rest
            // keep their order.
            if (key == null) {
                continue;
            }
            com.example.dmitry.roamlib.external.PublicKey roamKey = new com.example.dmitry.roamlib.external.PublicKey();
            roamKey.setRid(key.getApplicationId());
            roamKey.setIndex(key.getIndex());
            roamKey.setModulus(key.getKey());
            roamKey.setExponent(key.getExponent());
            roamKey.setCheckSum(key.getCheckSum());
            result.add(roamKey);
        }
        return result;
    }
}
