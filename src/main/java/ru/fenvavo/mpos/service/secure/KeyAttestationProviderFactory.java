/*
 * Chooses a KeyAttestationDataProvider by platform level. On Android 7.0 (API 24) and later it
 * returns a provider that builds fresh attestation data on each call. On older levels it refuses
 * when traffic encryption is on, and otherwise returns a provider that yields null.
 */
package ru.fenvavo.mpos.service.secure;

import android.content.Context;
import android.os.Build;

import ru.fenvavo.mpos.service.configuration.secure.KeyAttestationDataProvider;

public class KeyAttestationProviderFactory {

    public static KeyAttestationDataProvider create(final Context context,
                                                    final boolean trafficEncryptionEnabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                KeyAttestationHelper keyAttestationHelper = new KeyAttestationHelper(context);
                // The method reference defers the key store work until the provider is invoked, so
                // only the helper's construction falls inside this try.
                return keyAttestationHelper::buildKeyAttestationData;
            } catch (Exception exception) {
                throw new IllegalStateException("Can't get key attestation data with traffic encryption on",
                        exception);
            }
        } else if (trafficEncryptionEnabled) {
            throw new IllegalStateException("Traffic encryption enforces key attestation that isn't supported " +
                    "on this device");
        }

        return () -> null;
    }
}
