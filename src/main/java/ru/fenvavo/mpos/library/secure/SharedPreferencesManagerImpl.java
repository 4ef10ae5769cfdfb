/*
 * Stores and loads typed preference values either directly or, in cipher mode, encrypted. In
 * cipher mode, TypedValueConversionHelper turns the value into bytes, DataEncoder encodes them,
 * and the result is saved as a hex string. The key is also encoded and written as hex. Loading
 * reverses these steps. Writes go through ChainSaver objects that collect changes in one editor
 * until apply or commit.
 */
package ru.fenvavo.mpos.library.secure;

import android.content.SharedPreferences;

import ru.fenvavo.mpos.service.commons.secure.ByteEncoder;
import ru.fenvavo.mpos.service.commons.secure.DataEncoder;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;
import ru.fenvavo.mpos.service.data.utils.ByteArrayUtils;

public class SharedPreferencesManagerImpl implements SharedPreferencesManager {

    private final DataEncoder dataEncoder;
    private final SharedPreferences preferences;
    /**
     * Fixed at construction. The two modes use different keys, so entries written in one mode are
     * not found in the other, and defValue is returned.
     */
    private final boolean dataStorageCipherMode;

    private final SharedPreferencesManagerHelper prefsHelper = new SharedPreferencesManagerHelper();
    private final TypedValueConversionHelper typedValueHelper = new TypedValueConversionHelper();

    public SharedPreferencesManagerImpl(final DataEncoder dataEncoderImpl, final SharedPreferences preferences, final boolean cipherMode) {
        this.dataEncoder = dataEncoderImpl;
        this.preferences = preferences;
        this.dataStorageCipherMode = cipherMode;
    }

    @Override
    public ChainSaver chain() {
        return createChainSaver();
    }

    @Override
    public <T> ChainSaver chain(final T value, final String key, final Class<T> type) {
        return createChainSaver().addData(value, key, type);
    }

    @Override
    public <T> T loadData(final String key, final T defValue, final Class<T> type) {
        if (!dataStorageCipherMode) return prefsHelper.getTypedValueFromPrefs(preferences, key, defValue, type);
        try {
            // The key is re-encoded on every call, so stored data is found only if encoding the
            // same key always yields the same bytes.
            final String encrKey = preferences.getString(encryptKeyToHex(key), null);
            if (encrKey == null) return defValue;
            final byte[] encryptedData = StringUtils.hexStringToByteArray(encrKey);
            final byte[] decrypted = dataEncoder.decode(encryptedData);
            return typedValueHelper.typedValueFromBytes(decrypted, type);
        } catch (ByteEncoder.CryptoException e) {
            // CryptoException is rethrown as an unchecked IllegalStateException, so a crypto
            // failure surfaces as an error rather than as defValue.
            throw new IllegalStateException(e);
        }
    }

    private String encryptKeyToHex(final String key) throws ByteEncoder.CryptoException {
        return StringUtils.bytesToHexString(dataEncoder.encode(ByteArrayUtils.arrayFromString(key)));
    }

    private ChainSaver createChainSaver() {
        return new ChainSaver() {
            // Each ChainSaver owns its own editor, so none of its addData calls reach the
            // preferences until apply or commit is called on that saver.
            private final SharedPreferences.Editor editor = preferences.edit();

            @Override
            public <T> ChainSaver addData(final T value, final String key, final Class<T> type) {
                if (!dataStorageCipherMode) prefsHelper.putTypedValueToPrefs(editor, key, value, type);
                else
                    try {
                        final byte[] plainData = typedValueHelper.typedValueToBytes(value, type);
                        final byte[] encrData = dataEncoder.encode(plainData);
                        editor.putString(encryptKeyToHex(key), StringUtils.bytesToHexString(encrData));
                    } catch (ByteEncoder.CryptoException e) {
                        throw new IllegalStateException(e);
                    }
                return this;
            }

            @Override
            public void apply() {
                // apply updates memory at once and writes to disk in the background; commit below
                // writes synchronously and ignores its boolean result.
                editor.apply();
            }

            @Override
            public void commit() {
                editor.commit();
            }
        };
    }
}
