/*
 * Builds KeyUnwrappers for the storage and communication keys that remove an AES-GCM layer using a
 * shared unwrap key, with the nonce for each key read from hex in SecurityDataHolder.
 */
package ru.fenvavo.mpos.library.secure;

import java9.util.function.Supplier;

import org.bouncycastle.crypto.InvalidCipherTextException;

import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.secure.SecurityDataHolder;

public class KeyUnwrapperFactory {
    private final Supplier<byte[]> unwrapKeyProvider;

    public KeyUnwrapperFactory(Supplier<byte[]> unwrapKeyProvider) {
        this.unwrapKeyProvider = unwrapKeyProvider;
    }

    public KeyUnwrapper createDataStorageKeyUnwrapper() {
        return createUnwrapper(() -> {
            // The hex is read when unwrap runs, not when the unwrapper is built, so values stored
            // later are still picked up.
            String aadString = SecurityDataHolder.getInstance().getStorageKeyIvHex();
            return StringUtils.hexStringToBytes(aadString);
        });
    }

    public KeyUnwrapper createCommunicationKeyUnwrapper() {
        return createUnwrapper(() -> {
            String aadString = SecurityDataHolder.getInstance().getExchangeKeyIvHex();
            return StringUtils.hexStringToBytes(aadString);
        });
    }

    /**
     * The unwrap key is tested only here, so if it is empty when the unwrapper is created, that
     * unwrapper passes keys through even after a key appears.
     */
    private KeyUnwrapper createUnwrapper(Supplier<byte[]> aadProvider) {
        // Without an unwrap key or IV the key is passed through unchanged
        if (unwrapKeyProvider.get() == null || unwrapKeyProvider.get().length == 0)
            return cipheredKey -> cipheredKey;

        return cipheredKey -> {
            byte[] aad = aadProvider.get();
            if (aad == null || aad.length == 0)
                return cipheredKey;

            try {
                // The unwrap key is fetched again on each call, and a failed tag check becomes
                // UnwrapException; AesGcmDecoder takes the tag length from the nonce length, so a
                // 16-byte nonce means a 128-bit tag.
                return new AesGcmDecoder().decode(cipheredKey, aad, unwrapKeyProvider.get());
            } catch (InvalidCipherTextException e) {
                throw new KeyUnwrapper.UnwrapException(e);
            }
        };
    }
}
