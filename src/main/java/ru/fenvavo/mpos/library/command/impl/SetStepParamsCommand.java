/*
 * Packs the payment work flow and its parameters from the shared ProcessDataHolder into a
 * SetStepParamsDto and hands it, with the handler, to the ServiceDispatcher's setStepParams.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

/**
 * Sends the work flow step parameters given by the app through setStepParams.
 */
public class SetStepParamsCommand implements Command<SetStepParamsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetStepParamsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetStepParamsHandler handler) {
        // canBeExecuted checks only the work flow. The parameters are sent as they are, including
        // when they are null.
        serviceDispatcher.setStepParams(new SetStepParamsDto(processDataHolder.getPaymentWorkFlow(), processDataHolder.getPaymentWorkFlowParameters()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A step params callback handler type with no work flow stored yet leaves the command
        // unavailable.
        return callbackHandler instanceof SetStepParamsCallbackHandler && processDataHolder.getPaymentWorkFlow() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
