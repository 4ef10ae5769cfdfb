/*
 * Moves the client flow forward once the service reports that a transaction was selected, by
 * telling the client interface to execute its next step.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.service.handling.SelectTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.SelectTransactionResult;

public class SelectTransactionHandlerImpl implements SelectTransactionHandler {

    private final M4BankMposClientInterface m4BankMposClientInterface;


    public SelectTransactionHandlerImpl(M4BankMposClientInterface m4BankMposClientInterface) {
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SelectTransactionResult result) {
        // The result argument is ignored, so any selection outcome advances the flow exactly once.
        m4BankMposClientInterface.executeNext();
    }
}
