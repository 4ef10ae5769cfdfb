/*
 * Wraps one cash payout as a command. canBeExecuted accepts it only for an encashment callback
 * with non-null data. execute converts the external payout data with a new converter and passes
 * it, with the handler, to the dispatcher's sendPayout. isRequired always answers true.
 */
package ru.fenvavo.mpos.library.command.impl.cashbox;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.transactions.conversion.ExternalPayoutDataConverter;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

/**
 * Takes cash out of the drawer (fiscal payout).
 */
public class SendPayoutCommand implements Command<SendPayoutHandler> {

    private final ServiceDispatcher serviceDispatcher;
    /**
     * Never reassigned. Only canBeExecuted checks it for null; execute converts it as it stands.
     */
    private final ExternalPayoutData data;

    public SendPayoutCommand(ServiceDispatcher serviceDispatcher, ExternalPayoutData data) {
        this.serviceDispatcher = serviceDispatcher;
        this.data = data;
    }

    @Override
    public void execute(SendPayoutHandler handler) {
        // The dispatcher receives the converted payout value, not the external data, and delivers
        // results to the handler.
        serviceDispatcher.sendPayout(handler, new ExternalPayoutDataConverter().convert(data));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A payout uses the same callback type as an introduction, so only the data decides
        // between refusing and accepting.
        return callbackHandler instanceof EncashmentCallbackHandler && data != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
