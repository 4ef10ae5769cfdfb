package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * First step of a card refund: the app is asked for the short card number the transaction is looked up by.
 */
public class CardRefundHandlerImpl extends BaseHandler<CardRefundCallbackHandler> implements RefundHandler {

    public CardRefundHandlerImpl(CardRefundCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onCardShortPanRequested();
    }
}
