/*
 * Finishes a card reader information request by building a GetCardReaderInformationResult from the
 * incoming result type and the serial number and versions held in ProcessDataHolder, then passing
 * it to the callback's onCompleted.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.external.transactions.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.GetCardReaderInformationResult;

public class CompleteReaderInformationHandlerImpl implements CompleteCardReaderOperationHandler {

    private final GetCardReaderInformationCallbackHandler callbackHandler;
    private final ProcessDataHolder processDataHolder;

    public CompleteReaderInformationHandlerImpl(GetCardReaderInformationCallbackHandler callbackHandler,
                                                ProcessDataHolder processDataHolder) {
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(BaseResult result) {
        // The reader data comes from the holder, not from the result, so it must already be filled
        // before this runs; a null getCardReaderInformation would throw here.
        callbackHandler.onCompleted(new GetCardReaderInformationResult(result.getResultType(),
                processDataHolder.getCardReaderSerialNumber(), processDataHolder.getCardReaderInformation().getVersions()));
    }

    /**
     * Repeat notifications are ignored.
     */
    @Override
    public void onRepeat(int repeatCount) {

    }
}
