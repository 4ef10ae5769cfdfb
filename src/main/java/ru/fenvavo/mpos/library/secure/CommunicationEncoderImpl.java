/*
 * Encrypts and decrypts network payloads with CipherHelper's AES, asking the KeyProvider for the
 * key on every call and turning crypto failures into an unchecked IllegalStateException that keeps
 * the cause.
 */
package ru.fenvavo.mpos.library.secure;

import ru.fenvavo.mpos.service.commons.secure.ByteEncoder;
import ru.fenvavo.mpos.service.commons.secure.KeyProvider;
import ru.fenvavo.mpos.service.network.ciphering.CommunicationEncoder;

public class CommunicationEncoderImpl implements CommunicationEncoder {

    private final KeyProvider keyProvider;

    public CommunicationEncoderImpl(KeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public byte[] encode(byte[] dataExternal) {
        // A null payload returns null before the key is requested, so no key lookup happens for
        // it.
        if (dataExternal == null)
            return null;

        try {
            return new CipherHelper().encode(dataExternal, keyProvider.provideKey(), CipherHelper.AES_ALGORITHM_NAME);
        } catch (ByteEncoder.CryptoException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public byte[] decode(byte[] dataExternal) {
        if (dataExternal == null)
            return null;

        try {
            // A payload that was not encrypted under the current key usually fails the padding
            // check and ends up as IllegalStateException.
            return new CipherHelper().decode(dataExternal, keyProvider.provideKey(), CipherHelper.AES_ALGORITHM_NAME);
        } catch (ByteEncoder.CryptoException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
