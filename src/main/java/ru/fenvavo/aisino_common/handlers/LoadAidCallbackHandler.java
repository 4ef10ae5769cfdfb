package ru.fenvavo.aisino_common.handlers;


/**
 * Told when an AID was added to the kernels.
 */
public interface LoadAidCallbackHandler extends ErrorCallback {

    void onAidLoaded();
}
