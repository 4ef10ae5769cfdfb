/*
 * Sends the activation type and destination from the shared ProcessDataHolder as an ActivationDto
 * through the ServiceDispatcher. It builds the same DTO as SendActivationCodeCommand with the code
 * left null, and it requires one holder value fewer.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;

/**
 * Sends the activation type and the login (destination of the activation code).
 */
public class SendActivationFirstStepDataCommand implements Command<ActivationFirstStepHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendActivationFirstStepDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ActivationFirstStepHandler handler) {
        // Only type and destination are filled; the code and the two remaining fields are null at
        // this stage.
        ActivationDto activationDto = new ActivationDto(
                processDataHolder.getActivationType(),
                processDataHolder.getDestination(),
                null,
                null,
                null
        );
        serviceDispatcher.sendActivationFirstStepData(activationDto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // For example, with type and destination set and the code null, this returns true while
        // SendActivationCodeCommand returns false. If either type or destination is null, this
        // returns false.
        return callbackHandler instanceof ActivationCallbackHandler
                && processDataHolder.getActivationType() != null
                && processDataHolder.getDestination() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
