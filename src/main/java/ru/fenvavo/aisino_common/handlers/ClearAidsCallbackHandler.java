package ru.fenvavo.aisino_common.handlers;


/**
 * Told when all AIDs were removed from the kernels.
 */
public interface ClearAidsCallbackHandler extends ErrorCallback {

    void onAidsCleaned();
}
