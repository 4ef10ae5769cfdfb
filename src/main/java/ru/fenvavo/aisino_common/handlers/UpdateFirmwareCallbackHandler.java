package ru.fenvavo.aisino_common.handlers;


/**
 * Told when a firmware update finished.
 */
public interface UpdateFirmwareCallbackHandler extends ErrorCallback {

    void onFirmwareUpdated();
}
