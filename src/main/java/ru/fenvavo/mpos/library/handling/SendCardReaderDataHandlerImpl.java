/*
 * Routes the server's answer to the sent reader code and PIN. Success continues to a
 * reader-information lookup for the reported reader type, and anything else tears the process
 * down. The next-step handler is built from the same dispatcher, process data holder and client,
 * so shared state carries across steps. The callback's runtime type decides whether the chain can
 * continue at all.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The server has accepted the reader code and PIN and named the reader type: the reader of that
 * type is looked for next, and its information goes to GetCardReaderInformationHandlerImpl. A
 * refusal ends the flow.
 */
public class SendCardReaderDataHandlerImpl extends BaseHandler<SendCardReaderDataCallbackHandler> implements SendCardReaderDataHandler {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendCardReaderDataHandlerImpl(ServiceDispatcher serviceDispatcher,
                                         SendCardReaderDataCallbackHandler callbackHandler,
                                         ProcessDataHolder processDataHolder,
                                         M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SendCardReaderDataResult result) {
        // Both checks must hold. A SUCCESSFUL answer for a callback that is not also a
        // GetCardReaderInformationCallbackHandler falls to the else branch, so the process is
        // cleared, cancelled and reported with type SUCCESSFUL instead of continuing.
        if (result.getResultType() == ResultType.SUCCESSFUL && callbackHandler instanceof GetCardReaderInformationCallbackHandler) {
            serviceDispatcher.getCardReaderInformation(result.getCardReaderType(),
                    new GetCardReaderInformationHandlerImpl(serviceDispatcher,
                            (GetCardReaderInformationCallbackHandler) callbackHandler,
                            processDataHolder,
                            m4BankMposClientInterface));
        } else {
            // The held data is cleared, then the client is cancelled, and only then is the app
            // told, so the process has already ended when onCompleted runs. Only type, description
            // and code are passed on; the reader type is dropped.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
