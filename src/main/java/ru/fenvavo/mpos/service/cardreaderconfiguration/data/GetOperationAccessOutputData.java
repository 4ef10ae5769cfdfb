/*
 * Carries the outcome of an operation-access request to a handler: result type, result text and
 * code, and the operation parameters converted from the reply.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.data;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.GetOperationAccessResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParameters;

public class GetOperationAccessOutputData extends BaseOutputData<GetOperationAccessResponse> {

    /**
     * Null for error and exception results, because only the success path of the callback receiver
     * fills it.
     */
    private final OperationParameters operationParameters;

    public GetOperationAccessOutputData(ResultType resultType,
                                        String resultString,
                                        String resultCode,
                                        OperationParameters operationParameters) {
        // Passes null where InitializeTerminalKeysOutputData passes its response, so this output
        // keeps only the converted parameters and not the raw reply.
        super(resultType, resultString, null, resultCode);
        this.operationParameters = operationParameters;
    }

    public OperationParameters getOperationParameters() {
        return operationParameters;
    }

}
