/*
 * Links the amount-setting step to card reader lookup: once the amount is set, it asks the
 * dispatcher to find a card reader for the transaction. Results go to a lookup handler built once
 * in the constructor from the same dispatcher, process data, client interface and callback.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

public class SetCardTransactionAmountHandlerImpl implements SetTransactionAmountHandler {
    /**
     * Built once and reused for every amount result, so all lookups share the operation id it
     * captured.
     */
    private final GetCardReaderForTransactionHandler handler;
    private final ServiceDispatcher serviceDispatcher;

    public SetCardTransactionAmountHandlerImpl(ServiceDispatcher serviceDispatcher,
                                               ProcessDataHolder processDataHolder,
                                               M4BankMposClientInterface m4BankMposClientInterface,
                                               GetCardReaderForTransactionCallbackHandler handler) {
        this.serviceDispatcher = serviceDispatcher;
        // The lookup handler captures its operation id here, at this object's construction, not
        // when the amount result arrives.
        this.handler = new GetCardReaderForTransactionHandlerImpl(handler, serviceDispatcher,
                processDataHolder, m4BankMposClientInterface);
    }

    @Override
    public void handle(SetTransactionAmountResult result) {
        // The result argument is ignored; any amount result starts a card reader lookup.
        serviceDispatcher.getCardReaderForTransaction(handler);
    }
}
