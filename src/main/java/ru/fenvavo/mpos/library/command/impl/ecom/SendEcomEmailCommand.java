/*
 * Sends the buyer's contact data together with the e-commerce form link. All three values are read
 * from the shared process data holder when execute runs, built into one confirmation object and
 * passed to the dispatcher; the handler given to execute is not passed on. canBeExecuted requires
 * an e-commerce payment callback and at least one of e-mail or phone.
 */
package ru.fenvavo.mpos.library.command.impl.ecom;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;

/**
 * Sends the e-commerce payment link to the buyer by e-mail or phone.
 */
public class SendEcomEmailCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendEcomEmailCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        // Values are read at execute time, not at construction, so whatever the holder has then is
        // sent. One of e-mail or phone may be null; for example, only a phone is sent when no
        // e-mail was set.
        serviceDispatcher.sendTransactionUserData(new TransactionConfirmationDto.Builder()
                .email(processDataHolder.getUserEmail())
                .phone(processDataHolder.getUserPhone())
                .ecomPaymentUrl(processDataHolder.getEcomFormUrl())
                .build());
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // The check short-circuits: a different callback type gives false without reading the
        // holder. With an e-commerce callback, an e-mail alone, a phone alone or both are enough;
        // only both null refuse.
        return callbackHandler instanceof EcomPaymentCallbackHandler
                && (processDataHolder.getUserEmail() != null || processDataHolder.getUserPhone() != null);
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
