/*
 * Asks the dispatcher to revert the running operation in the revert mode stored in the shared
 * ProcessDataHolder, reporting to the given handler. Of the commands alongside it, it is the only
 * one whose isRequired returns false.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.RevertCurrentOperationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;

/**
 * Reverts the running operation in the revert mode held by the data holder. Without a requested
 * revert the step is skipped.
 */
public class RevertCurrentOperationCommand implements Command<RevertCurrentOperationHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public RevertCurrentOperationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(RevertCurrentOperationHandler handler) {
        serviceDispatcher.revertCurrentOperation(handler, processDataHolder.getRevertMode());
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // The revert mode must be non-null; since execute passes it unchecked, this test keeps a
        // null mode out of execute whenever the check is made first.
        return callbackHandler instanceof RevertCurrentOperationCallbackHandler && processDataHolder.getRevertMode() != null;
    }

    @Override
    public boolean isRequired() {
        // Returns false, unlike the other commands alongside it; combined with the null check
        // above, a missing revert mode lets the step be left out.
        return false;
    }
}
