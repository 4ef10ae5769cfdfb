/*
 * Starts adding a reader from the server's answer. On success, the login and session from that
 * answer are stored in the shared holder and the app is asked for the reader code and PIN.
 * Otherwise the flow ends with the answer reported.
 */
package ru.fenvavo.mpos.library.handling.cardreader;

import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Keeps the merchant login and session the reader is added for, then asks the app for the code
 * and PIN of the reader.
 */
public class AddAdditionalCardReaderHandlerImpl extends BaseHandler<AddAdditionalCardReaderCallbackHandler> implements AddAdditionalCardReaderHandler {

    private final ProcessDataHolder processDataHolder;

    public AddAdditionalCardReaderHandlerImpl(AddAdditionalCardReaderCallbackHandler callbackHandler, ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(AddAdditionalCardReaderResult result) {
        // On failure nothing is stored in the holder and the code and PIN are not asked for.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // Login and session are stored before onCardReaderCodeAndPinRequested, so they are
            // already in the holder when the app answers with the code and PIN.
            processDataHolder.setLogin(result.getLogin());
            processDataHolder.setSession(result.getSession());
            callbackHandler.onCardReaderCodeAndPinRequested();
        } else {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
