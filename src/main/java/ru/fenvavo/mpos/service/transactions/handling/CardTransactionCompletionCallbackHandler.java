package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;

/**
 * The card reader's last word on an operation: approved or declined on the card.
 */
public interface CardTransactionCompletionCallbackHandler {

    void onTransactionCompletedWithApprovedStatus(CompletionTransactionDataConv completionTransactionData);

    void onTransactionCompletedWithDeclinedStatus(CompletionTransactionDataConv completionTransactionData);
}
