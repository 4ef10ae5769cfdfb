/*
 * Asks the service dispatcher to send a request for loading terminal keys, naming the configured
 * key types together with the card reader's serial number and type; the dispatcher reports back
 * through the handler. The serial number comes from the shared ProcessDataHolder and the reader
 * type from the CurrentReaderHolder singleton, so both must be set before execute runs. Only
 * LoadTerminalKeysCallbackHandler callbacks are accepted.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.keys.load;

import java.util.Set;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyTypeModelConverter;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;

public class SendLoadTerminalKeysRequestCommand implements Command<SendLoadTerminalKeysRequestHandler> {

    private final ProcessDataHolder processDataHolder;
    private final ServiceDispatcher serviceDispatcher;
    private final Set<TerminalKeyType> terminalKeyTypes;

    public SendLoadTerminalKeysRequestCommand(final ServiceDispatcher serviceDispatcher,
                                              final ProcessDataHolder processDataHolder,
                                              final Set<TerminalKeyType> terminalKeyTypes) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.terminalKeyTypes = terminalKeyTypes;
    }

    @Override
    public void execute(final SendLoadTerminalKeysRequestHandler handler) {
        final String deviceSerialNumber = processDataHolder.getCardReaderSerialNumber();
        final String deviceType = CurrentReaderHolder.getInstance().getCardReaderType();
        serviceDispatcher.sendLoadTerminalKeysRequest(getAppropriateKeyTypes(terminalKeyTypes), deviceSerialNumber, deviceType, handler);
    }

    /**
     * Converts each configured TerminalKeyType to its network-side TerminalKeyTypeModel and
     * collects into a Set, so the request carries no order and two types that convert to equal
     * models are sent once; an empty input gives an empty set. One converter instance serves the
     * whole stream because the method reference's receiver is evaluated once.
     */
    private Set<TerminalKeyTypeModel> getAppropriateKeyTypes(final Set<TerminalKeyType> terminalKeyTypes) {
        return StreamSupport.stream(terminalKeyTypes)
                .map(new TerminalKeyTypeModelConverter()::forward)
                .collect(Collectors.toSet());
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        return handler instanceof LoadTerminalKeysCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
