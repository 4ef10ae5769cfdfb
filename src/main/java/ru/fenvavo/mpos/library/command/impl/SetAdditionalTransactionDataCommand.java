/*
 * Completes the additional-transaction-data step at once: it keeps no state and calls no service,
 * and its readiness depends only on the callback handler type.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetAdditionalTransactionDataHandler;
import ru.fenvavo.mpos.service.handling.result.SetAdditionalTransactionDataResult;

/**
 * {@link Command} realization to set additional transaction data
 */
public class SetAdditionalTransactionDataCommand implements Command<SetAdditionalTransactionDataHandler> {


    @Override
    public void execute(SetAdditionalTransactionDataHandler handler) {
        // The handler receives a SUCCESSFUL result with a null payload, so callers get no data
        // back from this step.
        handler.handle(
                new SetAdditionalTransactionDataResult(
                        ResultType.SUCCESSFUL,
                        null
                )
        );
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        return handler instanceof SetTransactionDataCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
