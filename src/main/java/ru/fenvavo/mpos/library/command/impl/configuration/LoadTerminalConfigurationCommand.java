/*
 * Gathers the settings needed to load a terminal configuration and sends them off. execute reads
 * the device, card reader type, reader serial number and transaction type from the shared
 * ProcessDataHolder, and the currency from the dispatcher's currency holder. It packs these into a
 * TerminalConfigurationDto and passes it, together with the handler, to
 * ServiceDispatcher.loadTerminalConfiguration.
 */
package ru.fenvavo.mpos.library.command.impl.configuration;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.dto.TerminalConfigurationDto;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalConfigurationInternalHandler;

/**
 * Command, which start loading terminal configuration.
 */
public class LoadTerminalConfigurationCommand implements Command<LoadTerminalConfigurationInternalHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public LoadTerminalConfigurationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(LoadTerminalConfigurationInternalHandler loadTerminalConfigurationHandler) {

        // The card reader and its information must already be in the holder. A null from
        // getCardReaderToUse or getCardReaderInformation throws NullPointerException before the
        // dispatcher is reached. The transaction type is whatever was last stored in the holder.
        final TerminalConfigurationDto terminalConfigurationDto =
                new TerminalConfigurationDto(processDataHolder.getDeviceToUse(),
                        processDataHolder.getCardReaderToUse().getCardReaderType(),
                        processDataHolder.getCardReaderInformation().getSerialNumber(),
                        serviceDispatcher.getCurrencyDataHolder().getCurrency(),
                        processDataHolder.getTransactionType());

        serviceDispatcher.loadTerminalConfiguration(terminalConfigurationDto, loadTerminalConfigurationHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return true;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
