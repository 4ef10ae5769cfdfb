package ru.fenvavo.mpos.service.hardware.network.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;

/**
 * Outcome of telling the host a receipt was printed. The response is null when the call ended
 * with an exception.
 */
public class PrintingCheckOutputData extends BaseOutputData<PrintingCheckResponse> {

    public PrintingCheckOutputData(ResultType resultType, String description, String resultCode, PrintingCheckResponse response) {
        super(resultType, description, response, resultCode);
    }
}
