/*
 * Delivers the bar code scan outcome to the app, cancelling the client first when the scan did not
 * succeed.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;
import ru.fenvavo.mpos.service.handling.result.ScanBarCodeResult;

/**
 * Hands the scanned bar code to the app; a failed scan also stops the flow.
 */
public class ScanBarCodeHandlerImpl implements ScanBarCodeHandler {

    private final ScanBarCodeCallbackHandler callbackHandler;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public ScanBarCodeHandlerImpl(ScanBarCodeCallbackHandler callbackHandler, M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(ScanBarCodeResult result) {
        // Cancel runs before onCompleted, so the client is already stopped when the app sees a
        // failed scan. A successful scan is reported without cancelling.
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            m4BankMposClientInterface.cancel();
        }
        // The ScanBarCodeResult itself is passed on, not rebuilt, so it reaches the app as the
        // service produced it.
        callbackHandler.onCompleted(result);
    }
}
