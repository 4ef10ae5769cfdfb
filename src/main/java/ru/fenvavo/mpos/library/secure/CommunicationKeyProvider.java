/*
 * Produces the raw communication key from the encrypted copy held in SecurityDataHolder: the
 * stored Base64 text is decoded, decrypted with keyEncoder, then passed through keyUnwrapper. The
 * whole chain runs again on every provideKey call, so a newly stored key is used at once.
 */
package ru.fenvavo.mpos.library.secure;

import android.util.Base64;

import ru.fenvavo.mpos.service.commons.secure.ByteEncoder;
import ru.fenvavo.mpos.service.commons.secure.KeyProvider;
import ru.fenvavo.mpos.service.data.secure.SecurityDataHolder;

public class CommunicationKeyProvider implements KeyProvider {
    private final ByteEncoder keyEncoder;
    private final KeyUnwrapper keyUnwrapper;

    public CommunicationKeyProvider(ByteEncoder keyEncoder, KeyUnwrapper keyUnwrapper) {
        this.keyEncoder = keyEncoder;
        this.keyUnwrapper = keyUnwrapper;
    }

    @Override
    public byte[] provideKey() {
        String exchangeKey = SecurityDataHolder.getInstance().getEncryptedCommunicationKey();

        try {
            // NO_WRAP expects text without line breaks, and malformed Base64 raises
            // IllegalArgumentException, which is not caught here.
            byte[] encryptedKeyBytes = Base64.decode(exchangeKey, Base64.NO_WRAP);
            byte[] decodedKey = keyEncoder.decode(encryptedKeyBytes);
            return keyUnwrapper.unwrap(decodedKey);
        } catch (ByteEncoder.CryptoException exception) {
            throw new RuntimeException("Can't decode communication key", exception);
        } catch (KeyUnwrapper.UnwrapException e) {
            throw new RuntimeException("Can't unwrap communication key", e);
        }
    }
}
