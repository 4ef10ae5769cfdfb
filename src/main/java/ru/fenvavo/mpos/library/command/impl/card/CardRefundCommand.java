/*
 * Records a card refund in the shared ProcessDataHolder and reports a successful first step
 * straight to the handler, without a dispatcher call. It sets the same CARD interaction and
 * CARD_READING retrieval as UpdateFirmwareCommand. It differs from that command in the REFUND type
 * and the result class it sends.
 */
package ru.fenvavo.mpos.library.command.impl.card;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * First step of a card refund where the library looks up the transaction by the short card
 * number.
 */
public class CardRefundCommand implements Command<RefundHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public CardRefundCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(RefundHandler handler) {
        // The holder is filled before handle runs, so anything reached from the handler sees
        // REFUND, CARD and CARD_READING. CashRefundCommand writes CASH and sets no retrieval type,
        // and that is the whole holder difference between the two refund first steps.
        processDataHolder.setTransactionType(TransactionTypeConv.REFUND);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        processDataHolder.setCardDataRetrievalType(CardDataRetrievalType.CARD_READING);
        // Nothing here can fail, so the result is always SUCCESSFUL and both of its other fields
        // are null.
        handler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Only the callback handler type is checked; no transaction or card data is needed yet.
        return callbackHandler instanceof CardRefundCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
