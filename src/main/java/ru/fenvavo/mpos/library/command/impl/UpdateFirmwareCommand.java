/*
 * Prepares the shared ProcessDataHolder for a reader firmware update and reports success straight
 * to the handler, without calling the ServiceDispatcher. The update is recorded as a CARD
 * transaction with CARD_READING retrieval, the same two values CardRefundCommand sets.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * First step of a reader firmware update: marks the process as an update and lets the handler
 * connect the reader.
 */
public class UpdateFirmwareCommand implements Command<PaymentHandler> {

    private final ProcessDataHolder processDataHolder;

    public UpdateFirmwareCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler handler) {
        // The three holder values are written before handle is called. Anything reached from the
        // handler therefore already finds the update type, the CARD interaction and the
        // CARD_READING retrieval in place.
        processDataHolder.setTransactionType(TransactionTypeConv.UPDATE_FIRMWARE);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        processDataHolder.setCardDataRetrievalType(CardDataRetrievalType.CARD_READING);
        // Nothing here can fail, so the first-step result is always SUCCESSFUL.
        handler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Only an UpdateFirmwareCallbackHandler is needed; nothing in the holder is required
        // beforehand.
        return callbackHandler instanceof UpdateFirmwareCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
