package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;

/**
 * Command {@link Command} to send card reader login and password to the server
 */
public class SendReaderAuthorizationCommand implements Command<SendLoginAndPasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    /**
     * Command {@link SendReaderAuthorizationCommand} constructor
     *
     * @param serviceDispatcher     {@link ServiceDispatcher} instance
     * @param processDataHolder {@link ProcessDataHolder} instance
     */
    public SendReaderAuthorizationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }


    @Override
    public void execute(final SendLoginAndPasswordHandler handler) {
        // Only login and password are sent. Nothing from the card reader fields is included.
        ReaderAuthorizationDto readerAuthorizationDto = new ReaderAuthorizationDto(
                processDataHolder.getLogin(),
                GuardedValue.cloneAndClean(processDataHolder.getPassword()) //to provide isolation between dto and processDataHolder,
                // we clone cleared up password
        );
        //sending entered credentials (login and password)
        serviceDispatcher.sendReaderAuthorizationData(
                readerAuthorizationDto,
                handler
        );
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        // Only the login is required; the password is not checked. The same handler type also
        // enables login and registration commands.
        return handler instanceof SendLoginAndPasswordCallbackHandler
               && processDataHolder.getLogin() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
