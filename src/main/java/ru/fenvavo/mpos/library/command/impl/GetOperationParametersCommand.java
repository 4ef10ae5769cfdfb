/*
 * Collects card reader details, MAC data and the current transaction type from the shared process
 * data into one request and sends it to the dispatcher, whose handler receives the operation
 * parameters.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.helpers.ReversalMacDataContainerExtractor;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.dto.GetOperationParametersDto;
import ru.fenvavo.mpos.service.handling.GetOperationParametersHandler;

public class GetOperationParametersCommand implements Command<GetOperationParametersHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetOperationParametersCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetOperationParametersHandler handler) {
        // Needs card reader information and the reader to use to be present in the holder; if
        // either is missing, a getter call on null throws before anything is sent.
        GetOperationParametersDto dto =
                new GetOperationParametersDto.Builder()
                        .key(processDataHolder.getCardReaderInformation().getKsn())
                        .macData(new ReversalMacDataContainerExtractor().extract(processDataHolder))
                        .serialNumber(processDataHolder.getCardReaderInformation().getSerialNumber())
                        .firmwareVersion(processDataHolder.getCardReaderInformation().getFirmwareVersion())
                        .operationType(processDataHolder.getTransactionType())
                        .cardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType())
                        .build();
        serviceDispatcher.getOperationParameters(dto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Accepts any callback handler type, so the preconditions above are not checked here.
        return true;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
