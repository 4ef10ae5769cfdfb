package ru.fenvavo.mpos.service.cardreaderconfiguration.operation.parameters;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.GetOperationAccessOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.GetOperationAccessDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.GetOperationParametersInternalHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParametersHolder;
import ru.fenvavo.mpos.service.data.utils.Timer;

/**
 * Represents an algorithm of obtaining {@link OperationParameters}
 * saved in the SDK cache for the reader.
 * <p>
 * <p>If reader configuration from server is not needed to be updated during next transaction,
 * it's possible to return reader configuration from SDK cache
 * without actual request to external server (offline reader configuration mode).
 *
 * @see GetServerParametersStrategy
 */
public class GetSavedParametersStrategy implements GetOperationParametersStrategy {

    private final GetOperationAccessDto data;
    private final GetOperationParametersInternalHandler handler;

    public GetSavedParametersStrategy(GetOperationAccessDto data,
                                      GetOperationParametersInternalHandler handler) {

        this.data = data;
        this.handler = handler;
    }

    @Override
    public void run() {
        Timer.tick("Offline mode of GetOperationAccess end");
        // There is no failure path and no network call here. The result is always SUCCESSFUL, with
        // the two middle arguments null and the parameters taken from the holder for this serial
        // number.
        handler.onResult(new GetOperationAccessOutputData(ResultType.SUCCESSFUL,
                null,
                null,
                OperationParametersHolder.getInstance().getOperationParametersByReader(data.getSerialNumber())));
    }

}
