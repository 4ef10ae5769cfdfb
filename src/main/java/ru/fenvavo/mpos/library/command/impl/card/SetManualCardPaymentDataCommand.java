/*
 * Completes the manual card data step at once. execute reports a successful BaseResult with null
 * data to the given handler and does nothing else. The command accepts any callback handler and is
 * marked as not required.
 */
package ru.fenvavo.mpos.library.command.impl.card;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class SetManualCardPaymentDataCommand implements Command<Handler<InternalResult>> {

    @Override
    public void execute(Handler<InternalResult> internalResultHandler) {
        internalResultHandler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return true;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
