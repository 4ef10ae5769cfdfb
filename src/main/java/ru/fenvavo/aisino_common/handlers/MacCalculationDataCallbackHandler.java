/*
 * Callback for a MAC request; errors go to the inherited onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;

/**
 * Receives the calculated MAC.
 */
public interface MacCalculationDataCallbackHandler extends ErrorCallback {

    /**
     * Success path, given the MAC result.
     */
    void onMacCalculated(MacCalculationCommandResultData data);
}
