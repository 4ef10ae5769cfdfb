/*
 * Callback for the KCV check; success gets the result object.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;

/**
 * Receives the KCV check result.
 */
public interface CheckKcvCallbackHandler extends ErrorCallback {

    /**
     * Failures arrive through onError instead.
     */
    void onKcvChecked(CheckKcvCommandResultData checkKcvCommandResultData);
}
