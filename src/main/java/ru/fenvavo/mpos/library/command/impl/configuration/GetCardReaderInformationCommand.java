/*
 * Acknowledges the start of reading card reader information without contacting the reader. execute
 * at once hands a successful BaseResult with two null arguments to the
 * StartGetReaderInformationHandler. The command is required and runs only for a
 * GetCardReaderInformationCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.configuration;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.StartGetReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Command, which start getting card reader info.
 */
public class GetCardReaderInformationCommand implements Command<StartGetReaderInformationHandler> {

    private final ProcessDataHolder processDataHolder;

    public GetCardReaderInformationCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(StartGetReaderInformationHandler startGetReaderInformationHandler) {
        // The reply is synchronous, inside execute, so the handler may act on it before execute
        // returns to its caller.
        startGetReaderInformationHandler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof GetCardReaderInformationCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
