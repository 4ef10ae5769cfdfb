/*
 * Wraps a key list given at construction; the getter returns that same list object, so any change
 * made to it is seen by every holder.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

/**
 * The certification authority keys to write to the reader.
 */
public class PublicKeysData {

    private final List<PublicKeyConv> publicKeyList;

    public PublicKeysData(List<PublicKeyConv> publicKeyList) {
        this.publicKeyList = publicKeyList;
    }

    public List<PublicKeyConv> getPublicKeyList() {
        return publicKeyList;
    }
}
