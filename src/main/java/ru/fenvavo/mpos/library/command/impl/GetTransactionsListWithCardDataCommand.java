/*
 * Marks the process as a transaction list lookup by card data and reports success at once, so the
 * card-reading flow proceeds under that type.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.CardReadingHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class GetTransactionsListWithCardDataCommand implements Command<CardReadingHandler> {

    private final ProcessDataHolder processDataHolder;

    public GetTransactionsListWithCardDataCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(CardReadingHandler cardReadingHandler) {
        // Differs from the plain card-reading command only in this type, which later steps read
        // from the shared holder.
        processDataHolder.setTransactionType(TransactionTypeConv.GET_TRANSACTIONS_LIST_WITH_CARD_DATA);
        // Synchronous success with a null payload; no card is read and no dispatcher call is made
        // here.
        cardReadingHandler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Both this and the plain card-reading command match card-reading callbacks.
        return callbackHandler instanceof CardReadingCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
