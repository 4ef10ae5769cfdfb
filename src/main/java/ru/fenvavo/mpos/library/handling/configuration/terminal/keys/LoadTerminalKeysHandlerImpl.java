/*
 * Handles the result of loading keys into the terminal. On success it converts the reported
 * service key types to TerminalKeyType and hands them to the callback with a ResultCode parsed
 * from the result's string code, then advances the client interface with executeNext. On failure
 * it passes the description and parsed code to onError, and the flow does not advance.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal.keys;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyTypeToKeyTypeConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.result.Result;

public class LoadTerminalKeysHandlerImpl implements LoadTerminalKeysHandler {

    private final LoadTerminalKeysCallbackHandler<Result> callbackHandler;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public LoadTerminalKeysHandlerImpl(LoadTerminalKeysCallbackHandler<Result> callbackHandler,
                                       M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onRepeat(int attemptNumber) {
        //do nothing
    }

    @Override
    public void handle(LoadTerminalKeysResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // The callback is told before executeNext, so it receives the loaded types before the
            // next step starts; no description is passed on success.
            callbackHandler.onKeyTypesLoad(getAppropriateKeyTypes(result.getTerminalKeyTypes()),
                    "", ResultCode.fromStringCode(result.getResultCode()));
            m4BankMposClientInterface.executeNext();
        } else {
            callbackHandler.onError(result.getDescription(), ResultCode.fromStringCode(result.getResultCode()));
        }
    }

    /**
     * Maps each KeyType with the converter's backward direction, keeping list order and
     * duplicates; an empty input yields an empty list.
     */
    private List<TerminalKeyType> getAppropriateKeyTypes(List<KeyType> keyTypes) {
        return StreamSupport.stream(keyTypes)
                .map(new TerminalKeyTypeToKeyTypeConverter()::backward)
                .collect(Collectors.toList());
    }
}
