/*
 * Ends the add-reader flow: the held process data is cleared, then the server's answer to the
 * final request is reported to the app.
 */
package ru.fenvavo.mpos.library.handling.cardreader;

import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Ends adding a reader with the server's answer to the final request.
 */
public class AddAdditionalCardReaderFinalRequestHandlerImpl extends BaseHandler<AddAdditionalCardReaderCallbackHandler>
        implements AddAdditionalCardReaderFinalRequestHandler {

    /**
     * Shared process data; this handler only clears it.
     */
    private final ProcessDataHolder processDataHolder;

    public AddAdditionalCardReaderFinalRequestHandlerImpl(AddAdditionalCardReaderCallbackHandler callbackHandler,
                                                          ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(SendCardReaderDataResult result) {
        // The holder is cleared for every result type, and before the app is told. Only type,
        // description and code reach the app; the result's card reader type is not passed on.
        processDataHolder.clearAllData();
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
