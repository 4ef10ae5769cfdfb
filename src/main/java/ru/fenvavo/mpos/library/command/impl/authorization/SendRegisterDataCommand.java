/*
 * Sends a new user's registration data, combining login and password with the card reader code,
 * PIN, serial number, KSN and firmware version kept in the shared ProcessDataHolder. The values
 * are packed into a RegisterDto and sent through the ServiceDispatcher, and the outcome is
 * reported to the given handler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;

/**
 * Command {@link Command} to send registration data to server
 */
public class SendRegisterDataCommand implements Command<SendLoginAndPasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    /**
     * {@link SendRegisterDataCommand} constructor
     *
     * @param serviceDispatcher     {@link ServiceDispatcher} instance
     * @param processDataHolder {@link ProcessDataHolder} instance
     */
    public SendRegisterDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }


    @Override
    public void execute(final SendLoginAndPasswordHandler handler) {
        // execute always reads KSN and firmware version from the card reader information, so that
        // object must be set in the holder even when the serial number alone satisfied
        // canBeExecuted.
        RegisterDto registerDto = new RegisterDto(
                processDataHolder.getLogin(),
                GuardedValue.cloneAndClean(processDataHolder.getPassword()),
                processDataHolder.getCardReaderCode(),
                processDataHolder.getCardReaderPin(),
                processDataHolder.getCardReaderSerialNumber(),
                processDataHolder.getCardReaderInformation().getKsn(),
                processDataHolder.getCardReaderInformation().getFirmwareVersion()
        );
        //sending user registration data for sending it to server
        serviceDispatcher.sendRegisterData(registerDto, handler);
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        // Login, password, reader code and PIN are mandatory, plus at least one of serial number
        // or KSN. Because of short-circuiting, the card reader information is only read when the
        // serial number is null. Firmware version is never checked.
        return handler instanceof SendLoginAndPasswordCallbackHandler
                && processDataHolder.getLogin() != null
                && processDataHolder.getPassword() != null
                && processDataHolder.getCardReaderCode() != null
                && processDataHolder.getCardReaderPin() != null
                && (processDataHolder.getCardReaderSerialNumber() != null
                    || processDataHolder.getCardReaderInformation().getKsn() != null);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
