/*
 * Callback for reading the KSN, with errors reaching onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;

/**
 * Receives the current KSN.
 */
public interface GetKsnCallbackHandler extends ErrorCallback {

    /**
     * Success path, called with the result object.
     */
    void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData);
}
