/*
 * Callback for the version query; failures reach the inherited onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;

/**
 * Receives the device software version.
 */
public interface GetVersionCallbackHandler extends ErrorCallback {

    /**
     * Success path, given the version result.
     */
    void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData);
}
