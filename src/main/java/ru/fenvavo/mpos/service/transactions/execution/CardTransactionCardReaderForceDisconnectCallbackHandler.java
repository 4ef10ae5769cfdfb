/*
 * Turns a completion outcome into one call on the completion handler once the card reader
 * disconnect finishes, or immediately when called directly. The complete type and completion data
 * are fixed at construction. A null type or DECLINE reports a declined transaction, and
 * ADVICE_REQUIRED and COMPLETE report an approved one. A CompleteTypeConv value with no case here
 * reports nothing.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionCompletionCallbackHandler;

public class CardTransactionCardReaderForceDisconnectCallbackHandler extends ForceDisconnectCallbackWithAutoTimeout {

    private CompleteTypeConv completeType;
    private CardTransactionCompletionCallbackHandler strategyHandler;
    private CompletionTransactionDataConv completionTransactionDataConv;

    public CardTransactionCardReaderForceDisconnectCallbackHandler(CompleteTypeConv completeType, CardTransactionCompletionCallbackHandler strategyHandler, CompletionTransactionDataConv completionTransactionDataConv) {
        this.completeType = completeType;
        this.strategyHandler = strategyHandler;
        this.completionTransactionDataConv = completionTransactionDataConv;
    }

    @Override
    public void onCardReaderForceDisconnected() {
        // A missing complete type is treated as a decline, so the handler still gets a final
        // status.
        if (completeType == null) {
            Logger.i("Null complete action");
            strategyHandler.onTransactionCompletedWithDeclinedStatus(completionTransactionDataConv);
            return;
        }

        // No default branch: a constant other than the three listed leaves the completion handler
        // uncalled.
        switch (completeType) {
            case DECLINE:
                Logger.w("Using transactionDeclinedStrategy");
                strategyHandler.onTransactionCompletedWithDeclinedStatus(completionTransactionDataConv);
                break;
            case ADVICE_REQUIRED:
            case COMPLETE:
                Logger.i("Using transactionApprovedStrategy");
                strategyHandler.onTransactionCompletedWithApprovedStatus(completionTransactionDataConv);
                break;
        }
    }
}
