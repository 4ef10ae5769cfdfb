/*
 * Handles the first step of a firmware update. A refused start is reported to the app and ends the
 * update. Otherwise the dispatcher is asked for a card reader, and a new card reader handler built
 * from all four of this handler's collaborators takes the update on from there.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * First step of a firmware update: the reader is looked for; once it is connected the update
 * strategy takes over.
 */
public class UpdateFirmwareHandlerImpl implements PaymentHandler {

    /**
     * Held directly rather than through a base handler; the same callback is passed on to the card
     * reader handler.
     */
    private final UpdateFirmwareCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public UpdateFirmwareHandlerImpl(UpdateFirmwareCallbackHandler callbackHandler, ServiceDispatcher serviceDispatcher,
                                     ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(PaymentFirstStepResult result) {
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
            // The return keeps the reader lookup from starting after a failure has already been
            // reported.
            return;
        }
        // A fresh card reader handler is made on each call, sharing this handler's callback,
        // dispatcher, process data holder and client interface.
        serviceDispatcher.getCardReaderForTransaction(new GetCardReaderForTransactionHandlerImpl(
                callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }
}
