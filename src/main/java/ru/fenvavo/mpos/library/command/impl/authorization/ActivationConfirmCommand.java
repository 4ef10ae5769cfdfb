/*
 * Confirms account activation with the code the user entered. The activation type, destination,
 * code, password and push token held in the shared ProcessDataHolder are packed into an
 * ActivationDto. The DTO is sent through the ServiceDispatcher, and the result is reported to the
 * given handler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;

/**
 * {@link Command} to perform confirm activation procedure by given by user code
 */
public class ActivationConfirmCommand implements Command<ActivationConfirmHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    /**
     * {@link ActivationConfirmCommand} constructor
     * @param serviceDispatcher {@link ServiceDispatcher} instance
     * @param processDataHolder {@link ProcessDataHolder} instance
     */
    public ActivationConfirmCommand(ServiceDispatcher serviceDispatcher,
                                    ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(final ActivationConfirmHandler handler) {
        // The password goes through GuardedValue.cloneAndClean, as in the other credential
        // commands, instead of being handed to the DTO directly.
        ActivationDto activationDto = new ActivationDto(
                processDataHolder.getActivationType(),
                processDataHolder.getDestination(),
                processDataHolder.getActivationCode(),
                GuardedValue.cloneAndClean(processDataHolder.getPassword()),
                processDataHolder.getPushToken()
        );
        //perform activation confirmation by sending passed entered by user activation data
        serviceDispatcher.confirmActivation(activationDto, handler);
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {

        // Only type, destination and password are required. Activation code and push token are not
        // checked, so the DTO may be built with either of them null. Example: all three required
        // values set but no code yet still gives true.
        return  handler instanceof ActivationCallbackHandler
                && processDataHolder.getActivationType() != null
                && processDataHolder.getDestination() != null
                && processDataHolder.getPassword() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
