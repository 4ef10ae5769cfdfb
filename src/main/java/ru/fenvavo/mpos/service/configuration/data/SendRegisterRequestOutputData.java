/*
 * Holds the outcome of sending a registration request, keeping the response alongside its result
 * type, text and code.
 */
package ru.fenvavo.mpos.service.configuration.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestResponse;

/**
 * Register request send status.
 */
public class SendRegisterRequestOutputData extends BaseOutputData<SendRegisterRequestResponse> {

    /**
     * Text comes before code here, with the response last; the super call moves the response ahead
     * of the code to match the base order.
     */
    public SendRegisterRequestOutputData(ResultType resultType, String resultString, String resultCode,
                                         SendRegisterRequestResponse data) {
        super(resultType, resultString, data, resultCode);
    }
}
