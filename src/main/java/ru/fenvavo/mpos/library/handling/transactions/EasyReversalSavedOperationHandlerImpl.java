/*
 * Handles the first step of reversing the saved unsuccessful operation by moving the flow straight
 * on through the client interface, so no callback reaches the app at this point. The result passed
 * in is never read, whatever its type.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalSavedOperationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * First step of the reversal of the saved unsuccessful operation: its details are looked up next,
 * without asking the app.
 */
public class EasyReversalSavedOperationHandlerImpl extends BaseHandler<EasyReversalSavedOperationCallbackHandler> implements ReversalHandler {

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public EasyReversalSavedOperationHandlerImpl(EasyReversalSavedOperationCallbackHandler callbackHandler,
                                                 M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        // executeNext is called even for a result that is not successful, because the result is
        // not checked here at all.
        m4BankMposClientInterface.executeNext();
    }
}
