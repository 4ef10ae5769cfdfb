/*
 * Base for key encoders built on javax.crypto, where encode uses the public key and decode the
 * private key. Subclasses supply the keys, the transformation string and the way the cipher is
 * initialised. Both directions share doCipherOperation, which creates a new Cipher, initialises it
 * with the mode and key, and processes the whole message in one doFinal.
 */
package ru.fenvavo.mpos.library.secure;

import java.security.Key;

import javax.crypto.Cipher;

import ru.fenvavo.mpos.service.commons.secure.ByteEncoder;

public abstract class KeyEncoder implements ByteEncoder {

    @Override
    public byte[] encode(byte[] message) throws ByteEncoder.CryptoException {
        // Null returns null before any key or cipher is obtained.
        if (message == null)
            return null;

        try {
            // The key is passed as a supplier so its lookup runs inside the try, and a failure
            // there is also wrapped as CryptoException.
            return doCipherOperation(Cipher.ENCRYPT_MODE, this::getPublicKey, message);
        } catch (Exception exception) {
            throw new ByteEncoder.CryptoException(exception);
        }
    }

    @Override
    public byte[] decode(byte[] message) throws ByteEncoder.CryptoException {
        if (message == null)
            return null;

        try {
            return doCipherOperation(Cipher.DECRYPT_MODE, this::getPrivateKey, message);
        } catch (Exception exception) {
            throw new ByteEncoder.CryptoException(exception);
        }
    }

    protected abstract Key getPrivateKey() throws Exception;

    protected abstract Key getPublicKey() throws Exception;

    protected abstract void initCipher(int encodingMode, Key key, Cipher cipher) throws Exception;

    protected abstract String getTransformation();

    private byte[] doCipherOperation(int encodingMode, ThrowableSupplier<Key> keySupplier, byte[] message) throws Exception {
        // A new Cipher per call means no cipher state is shared between calls or threads.
        Cipher cipher = Cipher.getInstance(getTransformation());
        initCipher(encodingMode, keySupplier.get(), cipher);
        return cipher.doFinal(message);
    }

    /**
     * Lets key getters that declare Exception be passed as method references, which a plain
     * Supplier would not allow.
     */
    private interface ThrowableSupplier<T> {
        T get() throws Exception;
    }
}
