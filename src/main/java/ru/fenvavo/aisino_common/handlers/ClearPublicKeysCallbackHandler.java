package ru.fenvavo.aisino_common.handlers;


/**
 * Told when all public keys were removed from the kernels.
 */
public interface ClearPublicKeysCallbackHandler extends ErrorCallback {

    void onPublicKeyCleaned();
}
