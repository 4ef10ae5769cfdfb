/*
 * Packages an exchange-keys response with its result type, text and code as output data for the
 * caller's handler.
 */
package ru.fenvavo.mpos.service.configuration.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.ExchangeKeysResponse;

/**
 * Exchange keys status data.
 */
public class ExchangeKeysOutputData extends BaseOutputData<ExchangeKeysResponse> {

    /**
     * Unlike the connection-check output, the code comes before the text here, so callers passing
     * two strings must keep this order; the super call swaps them into the base order.
     */
    public ExchangeKeysOutputData(ResultType resultType, String resultCode, String resultString,
                                  ExchangeKeysResponse data) {
        super(resultType, resultString, data, resultCode);
    }
}
