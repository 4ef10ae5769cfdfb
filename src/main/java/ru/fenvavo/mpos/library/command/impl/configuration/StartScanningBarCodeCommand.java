/*
 * First command of a bar code scan. It accepts only a scan bar code callback. On execute it
 * immediately reports a successful base result to the handler, without calling any service or
 * touching the process data.
 */
package ru.fenvavo.mpos.library.command.impl.configuration;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.StartScanningBarCodeHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * First step of a bar code scan: lets the handler find the reader that scans.
 */
public class StartScanningBarCodeCommand implements Command<StartScanningBarCodeHandler> {

    private final ProcessDataHolder processDataHolder;

    public StartScanningBarCodeCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(StartScanningBarCodeHandler handler) {
        // The result carries only the successful type; both other BaseResult arguments are null,
        // so the handler gets no payload from this step.
        handler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Only the callback type decides; no data is checked.
        return callbackHandler instanceof ScanBarCodeCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
