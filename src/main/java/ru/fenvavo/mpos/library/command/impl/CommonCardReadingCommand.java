/*
 * Marks the current process as a plain card-data read and immediately signals success, without
 * calling the dispatcher or any hardware.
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

public class CommonCardReadingCommand implements Command<CardReadingHandler> {

    private final ProcessDataHolder processDataHolder;

    public CommonCardReadingCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(CardReadingHandler cardReadingHandler) {
        // Later steps read the transaction type from the shared holder, so it is set before the
        // handler is notified.
        processDataHolder.setTransactionType(TransactionTypeConv.GET_CARD_DATA);
        // Success is reported synchronously with a null payload; no card data is produced or read
        // here.
        cardReadingHandler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Matches card-reading callbacks, the same type the card-data list command accepts.
        return callbackHandler instanceof CardReadingCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
