package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;

/**
 * Receives the outcome of the completion step.
 */
public interface CompleteTransactionCallbackHandler extends ErrorCallback {

    void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData);
}
