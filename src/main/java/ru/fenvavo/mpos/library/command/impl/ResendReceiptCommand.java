/*
 * Builds a ResendReceiptDto from the identifiers of the transaction selected in the shared
 * ProcessDataHolder, plus the stored phone and e-mail, then sends it through the dispatcher with
 * the given handler. canBeExecuted requires a selected transaction and at least one contact.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;

/**
 * Sends the receipt of the selected transaction again, to the e-mail or phone held by the data
 * holder.
 */
public class ResendReceiptCommand implements Command<ResendReceiptHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ResendReceiptCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ResendReceiptHandler handler) {
        // getSelectedTransaction is dereferenced without a check, so execute relies on
        // canBeExecuted having confirmed it is non-null.
        Transaction transaction = processDataHolder.getSelectedTransaction();
        // Phone and e-mail go in as stored; with only an e-mail set, the phone field is null.
        ResendReceiptDto dto = new ResendReceiptDto(
                transaction.getOperationalDayNumber(),
                transaction.getTransactionNumber(),
                transaction.getMobileTerminalId(),
                processDataHolder.getUserPhone(),
                processDataHolder.getUserEmail());
        serviceDispatcher.resendReceipt(dto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Any non-null callback handler is accepted; for example, a selected transaction with a
        // phone but no e-mail passes, while one with neither fails.
        return callbackHandler != null && processDataHolder.getSelectedTransaction() != null
                && (processDataHolder.getUserEmail() != null || processDataHolder.getUserPhone() != null);
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
