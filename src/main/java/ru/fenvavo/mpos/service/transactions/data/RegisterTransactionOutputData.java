package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Result of a register request: its result type, code and description and the host's answer.
 */
public class RegisterTransactionOutputData<T extends BaseSessionResponse> extends BaseOutputData<T> {

    public RegisterTransactionOutputData(ResultType resultType, String resultCode, String description, T response) {
        super(resultType, description, response, resultCode);
    }
}
