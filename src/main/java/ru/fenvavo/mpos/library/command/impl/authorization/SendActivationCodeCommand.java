/*
 * Builds an ActivationDto from the activation type, destination and code stored in the shared
 * ProcessDataHolder and sends it through the ServiceDispatcher. It shares the
 * ActivationCallbackHandler type with SendActivationFirstStepDataCommand but also needs the code.
 * With type and destination set and the code still null, only the first-step command is
 * executable.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;

/**
 * Sends the activation code the merchant received.
 */
public class SendActivationCodeCommand implements Command<ActivationSecondStepHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendActivationCodeCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ActivationSecondStepHandler handler) {
        // The last two ActivationDto fields are passed as null; only the first three are filled
        // for this step.
        ActivationDto activationDto = new ActivationDto(
                processDataHolder.getActivationType(),
                processDataHolder.getDestination(),
                processDataHolder.getActivationCode(),
                null,
                null
        );
        serviceDispatcher.sendActivationCode(activationDto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // All three holder values must be non-null. Once the code is set,
        // SendActivationFirstStepDataCommand still reports itself executable for the same handler
        // as well.
        return callbackHandler instanceof ActivationCallbackHandler
                && processDataHolder.getActivationType() != null
                && processDataHolder.getDestination() != null
                && processDataHolder.getActivationCode() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
