/*
 * Encrypts and decrypts stored data with CipherHelper's AES, using a key fetched from keyProvider
 * on each call; failures stay checked as ByteEncoder.CryptoException for the caller to handle.
 */
package ru.fenvavo.mpos.library.secure;

import ru.fenvavo.mpos.service.commons.secure.ByteEncoder;
import ru.fenvavo.mpos.service.commons.secure.DataEncoder;
import ru.fenvavo.mpos.service.commons.secure.KeyProvider;

public class DataEncoderImpl implements DataEncoder {

    private final KeyProvider keyProvider;

    public DataEncoderImpl(KeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public byte[] encode(byte[] dataExternal) throws ByteEncoder.CryptoException {
        // Null input returns null without asking the key provider for a key.
        if (dataExternal == null)
            return null;

        return new CipherHelper().encode(dataExternal, keyProvider.provideKey(), CipherHelper.AES_ALGORITHM_NAME);
    }

    @Override
    public byte[] decode(byte[] dataExternal) throws ByteEncoder.CryptoException {
        if (dataExternal == null)
            return null;

        return new CipherHelper().decode(dataExternal, keyProvider.provideKey(), CipherHelper.AES_ALGORITHM_NAME);
    }
}
