/*
 * Loads the terminal keys held in ProcessDataHolder into the device it names. Keys are first put
 * in load order by TerminalKeysOrganizer, then converted to the service layer's KeyData and passed
 * with the handler to the service dispatcher. When no keys are held, the handler instead gets an
 * error result at once, listing the key types this command was built for. Only
 * LoadTerminalKeysCallbackHandler callbacks are accepted.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.keys.load;

import java.util.List;
import java.util.Set;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyData;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyDataToKeyDataConverter;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyTypeToKeyTypeConverter;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class LoadTerminalKeysCommand implements Command<LoadTerminalKeysHandler> {

    private final ProcessDataHolder processDataHolder;
    private final ServiceDispatcher serviceDispatcher;
    /**
     * Key types configured for this command; used only to build the error result when no keys are
     * available.
     */
    private final Set<TerminalKeyType> terminalKeyTypes;

    public LoadTerminalKeysCommand(final ServiceDispatcher serviceDispatcher,
                                   final ProcessDataHolder processDataHolder,
                                   final Set<TerminalKeyType> terminalKeyTypes) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.terminalKeyTypes = terminalKeyTypes;
    }

    @Override
    public void execute(final LoadTerminalKeysHandler handler) {
        final Set<TerminalKeyData> terminalKeys = processDataHolder.getTerminalKeys();
        // A null set means no keys were stored; an empty set still goes to the dispatcher, as an
        // empty list.
        if (terminalKeys != null) {
            final List<TerminalKeyData> organizedTerminalKeys = new TerminalKeysOrganizer(terminalKeys).organize();
            serviceDispatcher.loadTerminalKeys(getAppropriateTerminalKeys(organizedTerminalKeys),
                    processDataHolder.getDeviceToUse(),
                    handler);
        } else {
            // The result code is ResultCode.UNKNOWN's numeric code turned into a String by
            // concatenation, and the converted key-type list tells the handler which types were
            // expected.
            handler.handle(new LoadTerminalKeysResult(ResultType.WITH_ERROR
                    , ""
                    , ResultCode.UNKNOWN.getCode() + ""
                    , getAppropriateKeyTypes(terminalKeyTypes)));
        }
    }

    /**
     * Maps each organized key to KeyData in the same order, because a sequential list stream
     * collected to a list keeps encounter order; for example [TLK, TMPK, TDK] stays in that order.
     */
    private List<KeyData> getAppropriateTerminalKeys(final List<TerminalKeyData> terminalKeyDataSet) {
        return StreamSupport.stream(terminalKeyDataSet)
                .map(new TerminalKeyDataToKeyDataConverter()::convert)
                .collect(Collectors.toList());
    }

    private List<KeyType> getAppropriateKeyTypes(final Set<TerminalKeyType> terminalKeyTypes) {
        return StreamSupport.stream(terminalKeyTypes)
                .map(terminalKeyType -> new TerminalKeyTypeToKeyTypeConverter().forward(terminalKeyType))
                .collect(Collectors.toList());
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
