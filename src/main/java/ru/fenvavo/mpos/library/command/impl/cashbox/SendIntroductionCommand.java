/*
 * Wraps one cash introduction as a command. canBeExecuted accepts it only for an encashment
 * callback with non-null data. execute converts the external data with a new converter and hands
 * the result, together with the handler, to the service dispatcher. isRequired always answers
 * true.
 */
package ru.fenvavo.mpos.library.command.impl.cashbox;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.transactions.conversion.ExternalIntroductionDataConverter;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;

/**
 * Puts cash into the drawer (fiscal introduction).
 */
public class SendIntroductionCommand implements Command<SendIntroductionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    /**
     * Never reassigned after construction. execute does not check it for null; only canBeExecuted
     * does.
     */
    private final ExternalIntroductionData data;

    public SendIntroductionCommand(ServiceDispatcher serviceDispatcher, ExternalIntroductionData data) {
        this.serviceDispatcher = serviceDispatcher;
        this.data = data;
    }

    @Override
    public void execute(SendIntroductionHandler handler) {
        // A new converter is built on each call, and the dispatcher receives the converted value
        // rather than the external data object.
        serviceDispatcher.sendIntroduction(handler, new ExternalIntroductionDataConverter().convert(data));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Both conditions must hold, so either one failing gives false; for example, an encashment
        // callback with null data is refused.
        return callbackHandler instanceof EncashmentCallbackHandler && data != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
