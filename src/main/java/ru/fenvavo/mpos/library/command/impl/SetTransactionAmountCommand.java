package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

/**
 * Takes the amount the app has put into the data holder; the handler then starts the next stage
 * of the flow. An amount of zero or less is refused.
 */
public class SetTransactionAmountCommand implements Command<SetTransactionAmountHandler> {

    private final ProcessDataHolder processDataHolder;

    public SetTransactionAmountCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetTransactionAmountHandler handler) {
        handler.handle(new SetTransactionAmountResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof TransactionFlowCallbackHandler
                && processDataHolder.getTransactionAmount() > 0;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
