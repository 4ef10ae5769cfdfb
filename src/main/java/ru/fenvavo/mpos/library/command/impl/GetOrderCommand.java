/*
 * Builds a GetOrderDto from the operational day number, transaction number and mobile terminal id
 * stored in the shared ProcessDataHolder, and sends it through the dispatcher, whose answer goes
 * to the given handler. canBeExecuted allows the call only when all three values are present.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetOrderCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;

/**
 * Requests the order of the transaction given by operational day, transaction number and
 * terminal.
 */
public class GetOrderCommand implements Command<GetOrderHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetOrderCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetOrderHandler handler) {
        // Login, session and time are filled in by the transaction service.
        serviceDispatcher.getOrder(new GetOrderDto(
                null,
                null,
                null,
                processDataHolder.getOperationalDayNumber(),
                processDataHolder.getTransactionNumber(),
                processDataHolder.getMobileTerminalId()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // All three identifiers must be non-null, so a missing one makes the command unrunnable
        // instead of sending a partly empty key; the three null leading fields of the DTO are not
        // checked here.
        return callbackHandler instanceof GetOrderCallbackHandler
                && processDataHolder.getOperationalDayNumber() != null
                && processDataHolder.getTransactionNumber() != null
                && processDataHolder.getMobileTerminalId() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
