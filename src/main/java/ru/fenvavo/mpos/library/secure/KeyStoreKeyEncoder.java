/*
 * Supplies KeyEncoder with a key pair stored under one alias through KeyStoreHelper, creating the
 * pair the first time encode or decode needs a key. The transformation also comes from
 * KeyStoreHelper, and the cipher is initialised with only the mode and key, no extra parameters.
 */
package ru.fenvavo.mpos.library.secure;

import android.content.Context;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

import ru.fenvavo.mpos.service.secure.KeyStoreHelper;

public final class KeyStoreKeyEncoder extends KeyEncoder {

    private final String keyAlias;
    private final KeyStoreHelper keyStoreHelper;

    public KeyStoreKeyEncoder(Context context, String keyAlias) {
        this.keyAlias = keyAlias;
        this.keyStoreHelper = new KeyStoreHelper(context);
    }

    @Override
    protected String getTransformation() {
        return keyStoreHelper.getKeyTransformation();
    }

    @Override
    protected void initCipher(int encodingMode, Key key, Cipher cipher) throws Exception {
        cipher.init(encodingMode, key);
    }

    @Override
    protected PublicKey getPublicKey() throws Exception {
        generateKeyPairIfNotExist();
        return keyStoreHelper.getRsaPublicKey(keyAlias);
    }

    @Override
    protected PrivateKey getPrivateKey() throws Exception {
        generateKeyPairIfNotExist();
        return keyStoreHelper.getRsaPrivateKey(keyAlias);
    }

    /**
     * This check runs on every key request, so an alias removed from the store gets a new pair on
     * the next call, and data encrypted under the old pair can no longer be decrypted.
     */
    private void generateKeyPairIfNotExist() throws Exception {
        if (!keyStoreHelper.isKeyExist(keyAlias))
            keyStoreHelper.generateCipherKeyPair(keyAlias);
    }
}
