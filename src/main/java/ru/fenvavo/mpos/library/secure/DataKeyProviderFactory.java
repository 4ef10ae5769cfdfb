/*
 * Chooses the data key source: the encrypted storage key in SecurityDataHolder when the flag is
 * set, otherwise a locally generated key kept in SharedPreferences.
 */
package ru.fenvavo.mpos.library.secure;

import android.content.SharedPreferences;

import ru.fenvavo.mpos.service.commons.secure.KeyProvider;

public class DataKeyProviderFactory {
    public KeyProvider create(KeyEncoder keyEncoder,
                              SharedPreferences preferences,
                              boolean isExchangeStorageKeyExist,
                              KeyUnwrapper keyUnwrapper) {
        return isExchangeStorageKeyExist ?
                new ExchangeStorageKeyProvider(keyEncoder, keyUnwrapper) :
                new DataKeyProvider(keyEncoder, preferences);
    }
}
