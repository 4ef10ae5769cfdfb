/*
 * Handles the response to the request for terminal keys. On success the returned key models are
 * converted to TerminalKeyData and stored in the shared process data holder, their key types are
 * reported to the callback, and the client interface is advanced with executeNext. Later steps can
 * then read the keys from the holder. On failure the description and a ResultCode parsed from the
 * string code go to onError, and the flow stops here.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal.keys;

import java.util.List;
import java.util.Set;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.data.ResponseKeyDataConverter;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyData;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyTypeModelConverter;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyResponseModel;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoadTerminalKeysRequestResult;

public class SendLoadTerminalKeysRequestHandlerImpl implements SendLoadTerminalKeysRequestHandler {

    private final LoadTerminalKeysCallbackHandler callbackHandler;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendLoadTerminalKeysRequestHandlerImpl(LoadTerminalKeysCallbackHandler callbackHandler,
                                                  ProcessDataHolder processDataHolder,
                                                  M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * Retry attempts are not reported to the caller.
     */
    @Override
    public void onRepeat(int attemptNumber) {
        //do nothing
    }

    @Override
    public void handle(SendLoadTerminalKeysRequestResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // Storing happens before the callback and executeNext, so the next step finds the keys
            // already in the holder.
            processDataHolder.setTerminalKeys(convertResponse(result.getTerminalKeys()));
            callbackHandler.onKeyTypesReceived(getTerminalKeyTypesList(result.getTerminalKeys()),
                    "", ResultCode.fromStringCode(result.getResultCode()));
            m4BankMposClientInterface.executeNext();
        } else {
            callbackHandler.onError(result.getDescription(), ResultCode.fromStringCode(result.getResultCode()));
        }
    }

    /**
     * The result is collected into a Set, so converted entries that compare equal collapse into
     * one, and this code fixes no iteration order.
     */
    private Set<TerminalKeyData> convertResponse(Set<TerminalKeyResponseModel> terminalKeyResponses) {
        return StreamSupport.stream(terminalKeyResponses)
                .map(new ResponseKeyDataConverter()::convert)
                .collect(Collectors.toSet());
    }

    /**
     * This builds a List from the same set, so unlike convertResponse it keeps one entry per
     * response even when two responses share a key type. Its order follows the set's iteration
     * order, and a new converter is created for each element.
     */
    private List<TerminalKeyType> getTerminalKeyTypesList(Set<TerminalKeyResponseModel> terminalKeyResponses) {
        return StreamSupport.stream(terminalKeyResponses)
                .map(terminalKeyResponse -> new TerminalKeyTypeModelConverter().backward(terminalKeyResponse.getTerminalKeyType()))
                .collect(Collectors.toList());
    }
}
