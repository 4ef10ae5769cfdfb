/*
 * Wraps the workflow step the app asked for, taken from the shared ProcessDataHolder, in a
 * GetStepParamsDto and sends it through the dispatcher, whose reply goes to the given handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;

/**
 * Requests the parameters of the work flow step asked for by the app.
 */
public class GetStepParamsCommand implements Command<GetStepParamsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetStepParamsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetStepParamsHandler handler) {
        // The step is read when execute runs, so it reflects the latest value set on the holder.
        serviceDispatcher.getStepParams(new GetStepParamsDto(processDataHolder.getRequestedWorkflowStep()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Both conditions must hold: a GetStepParamsCallbackHandler and a requested step; with no
        // step stored, the command is not runnable.
        return callbackHandler instanceof GetStepParamsCallbackHandler && processDataHolder.getRequestedWorkflowStep() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
