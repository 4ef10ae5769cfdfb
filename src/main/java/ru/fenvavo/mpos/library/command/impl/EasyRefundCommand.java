/*
 * Sets up a refund entirely locally: execute stores the REFUND type, the payment channel given at
 * construction and, for card payments, card reading as the retrieval mode in the shared
 * ProcessDataHolder, then hands a successful first-step result to the handler. It mirrors
 * EasyExpenseRefundCommand apart from the stored type.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyRefundCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * First step of a refund of a transaction the app picks (setRefundData), over the given payment
 * channel.
 */
public class EasyRefundCommand implements Command<RefundHandler> {

    private final ProcessDataHolder processDataHolder;
    private final TransactionMoneyInteractionType moneyInteractionType;

    public EasyRefundCommand(ProcessDataHolder processDataHolder, TransactionMoneyInteractionType moneyInteractionType) {
        this.processDataHolder = processDataHolder;
        // The channel is fixed per instance, so one command object always prepares refunds over
        // the same channel.
        this.moneyInteractionType = moneyInteractionType;
    }

    @Override
    public void execute(RefundHandler handler) {
        processDataHolder.setTransactionType(TransactionTypeConv.REFUND);
        processDataHolder.setTransactionMoneyInteractionType(moneyInteractionType);
        // Only CARD changes the retrieval type; a refund over another channel keeps whatever
        // retrieval type the holder already had.
        if (moneyInteractionType == TransactionMoneyInteractionType.CARD) {
            processDataHolder.setCardDataRetrievalType(CardDataRetrievalType.CARD_READING);
        }
        // The result is built with SUCCESSFUL and two null fields and delivered synchronously,
        // before execute returns; no dispatcher takes part in this step.
        handler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof EasyRefundCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
