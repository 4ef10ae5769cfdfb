/*
 * A command that starts a bar code scan on the reader held in ProcessDataHolder, using the screen
 * data given at construction and the handler passed in at execution. It can only run for a
 * ScanBarCodeCallbackHandler and reports itself as required.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;

public class ScanBarCodeCommand implements Command<ScanBarCodeHandler> {

    private final ProcessDataHolder processDataHolder;
    private final ServiceDispatcher serviceDispatcher;
    private final ScanBarCodeScreenDataInput data;

    public ScanBarCodeCommand(ServiceDispatcher serviceDispatcher,
                              ProcessDataHolder processDataHolder,
                              ScanBarCodeScreenDataInput data){
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.data = data;
    }

    @Override
    public void execute(ScanBarCodeHandler handler) {
        // The device is read from the holder at execution time, not at construction, so a reader
        // set after the command is built is still used.
        serviceDispatcher.scanBarCode(processDataHolder.getDeviceToUse(), handler, data);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Any other callback type makes the command unusable for that request.
        return handler instanceof ScanBarCodeCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Always true for this command, whatever the data or handler.
        return true;
    }
}
