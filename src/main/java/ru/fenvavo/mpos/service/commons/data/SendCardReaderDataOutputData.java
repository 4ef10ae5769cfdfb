package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Output of a request that sends reader data to the host.
 */
public class SendCardReaderDataOutputData<T extends BaseResponse> extends BaseOutputData<T> {

    public SendCardReaderDataOutputData(ResultType resultType, String description, T response, String resultCode) {
        super(resultType, description, response, resultCode);
    }
}
