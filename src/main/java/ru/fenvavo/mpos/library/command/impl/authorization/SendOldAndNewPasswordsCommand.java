package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendOldAndNewPasswordsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;

/**
 * {@link Command} for sending old (currently existing in a system) and new user passwords
 */
public class SendOldAndNewPasswordsCommand implements Command<SendOldAndNewPasswordsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    /**
     * {@link SendOldAndNewPasswordsCommand} constructor
     *
     * @param serviceDispatcher     {@link ServiceDispatcher} instance
     * @param processDataHolder {@link ProcessDataHolder} instance
     */
    public SendOldAndNewPasswordsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }


    @Override
    public void execute(final SendOldAndNewPasswordsHandler handler) {
        // Both passwords go through cloneAndClean. Old and new are not compared with each other
        // here.
        OldAndNewPasswordsDto oldAndNewPasswordsDto = new OldAndNewPasswordsDto(
                GuardedValue.cloneAndClean(processDataHolder.getOldPassword()), //to provide isolation between dto and processDataHolder,
                GuardedValue.cloneAndClean(processDataHolder.getNewPassword()) //we clone cleared up password
        );
        //sending entered credentials (old and new user passwords)
        serviceDispatcher.sendOldAndNewPasswords(oldAndNewPasswordsDto, handler);
    }


    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        // Both the old and the new password must be present.
        return handler instanceof SendOldAndNewPasswordsCallbackHandler
               && processDataHolder.getOldPassword() != null
               && processDataHolder.getNewPassword() != null;
    }


    @Override
    public boolean isRequired() {
        return true;
    }

}
