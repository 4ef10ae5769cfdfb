/*
 * Lazily creates one shared instance that loads a PKCS12 key store from an app raw resource on
 * first request and caches it. getInstance returns that instance; getKeyStore loads only while
 * nothing is cached, so once a load succeeds the context and resource id of later calls are
 * ignored. A failed load returns null and leaves the cache empty, so the next call tries again.
 * Neither method synchronizes.
 */
package ru.quaralix.paygate.services;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class KeyStoreLoaderSingleton {

    private static KeyStoreLoaderSingleton instance;
    private KeyStore mKeyStore = null;

    private KeyStoreLoaderSingleton() {
    }

    public KeyStore getKeyStore(Context context, int keystoreResource) {
        QuaralixLogger.writeLogMessage("getKeyStore starts ");
        if (mKeyStore == null) {
            try {
                QuaralixLogger.writeLogMessage("getKeyStore mKeyStore is null ");
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                InputStream ins = context.getResources().openRawResource(keystoreResource);
                QuaralixLogger.writeLogMessage("singleton getKeyStore load file ");
                keyStore.load(ins, "KEYSTORE_PASSWORD".toCharArray());
                QuaralixLogger.writeLogMessage("singleton getKeyStore load complete ");
                ins.close();
                mKeyStore = keyStore;
                return keyStore;
            } catch (Exception ex) {
                QuaralixLogger.writeLogMessage("singleton Ошибка получения keyStore");
                ex.printStackTrace();
                return null;
            }
        } else {
            QuaralixLogger.writeLogMessage("singleton getKeyStore fast end ");
            return mKeyStore;
        }
    }

    public static KeyStoreLoaderSingleton getInstance() {
        {
            if (instance == null) {
                QuaralixLogger.writeLogMessage("KeyStoreLoaderSingleton instance is null ");
                instance = new KeyStoreLoaderSingleton();
            }
            return instance;
        }
    }
}
