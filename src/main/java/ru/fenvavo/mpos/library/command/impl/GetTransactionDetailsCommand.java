/*
 * Fetches the details of one transaction identified by operational day, transaction number and
 * terminal id from the shared process data. The check method requires all three to be set, and any
 * exception while building or sending the request becomes an error result for the handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;

public class GetTransactionDetailsCommand implements Command<GetTransactionDetailsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetTransactionDetailsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetTransactionDetailsHandler handler) {
        // Keeps the exception from reaching the caller: the handler receives either the
        // dispatcher's result or a WITH_EXCEPTION result.
        try {
            GetTransactionDetailsDto dto = new GetTransactionDetailsDto(
                    processDataHolder.getOperationalDayNumber(),
                    processDataHolder.getTransactionNumber(),
                    processDataHolder.getMobileTerminalId()
            );

            serviceDispatcher.getTransactionDetails(dto, handler);
        } catch (Exception e) {
            // The exception message becomes the error text and both data fields are left null.
            handler.handle(new GetTransactionDetailsResult(ResultType.WITH_EXCEPTION, e.getMessage(), null, null));
        }
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // All three identifiers must be non-null as well as the callback type matching; otherwise
        // the command is skipped.
        return callbackHandler instanceof GetTransactionDetailsCallbackHandler
                && processDataHolder.getOperationalDayNumber() != null
                && processDataHolder.getTransactionNumber() != null
                && processDataHolder.getMobileTerminalId() != null;
    }

    @Override
    public boolean isRequired() {
        // Reported as not required.
        return false;
    }
}
