package ru.fenvavo.aisino_common.handlers;


/**
 * Told when a public key (CAPK) was added.
 */
public interface LoadPublicKeyCallbackHandler extends ErrorCallback {

    void onPublicKeyLoaded();
}
