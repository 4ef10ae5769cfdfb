/*
 * Builds a new list of WangPos public keys, each made by the WangPos builder from application id,
 * index, key, exponent and checksum.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.wangposlib.dto.PublicKeyWangPos;

import ru.fenvavo.cardreaderlib.data.PublicKey;

/**
 * CA public keys in the WangPos library's form; null entries are left out.
 */
public class ConverterPublicKeyWangPos {
    public List<PublicKeyWangPos> createPublicKeyList(List<PublicKey> publicKeys) {
        List<PublicKeyWangPos> result = new ArrayList<>();
        // A null input list gives an empty list; null entries are skipped, and the remaining keys
        // keep their order.
        if (publicKeys == null) {
            return result;
        }
        for (PublicKey key : publicKeys) {
            if (key != null) {
                result.add(new PublicKeyWangPos.Builder(key.getApplicationId(), key.getIndex(), key.getKey(),
                        key.getExponent(), key.getCheckSum()).build());
            }
        }
        return result;
    }
}
