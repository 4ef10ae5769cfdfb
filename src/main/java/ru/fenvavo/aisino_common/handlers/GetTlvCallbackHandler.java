package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;

/**
 * Receives the EMV tags of the last processed card.
 */
public interface GetTlvCallbackHandler extends ErrorCallback {

    void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData);
}
