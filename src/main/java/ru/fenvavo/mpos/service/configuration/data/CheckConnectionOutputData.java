/*
 * Wraps a connection-check response as output data, passing the result type, text, code and
 * response unchanged to BaseOutputData.
 */
package ru.fenvavo.mpos.service.configuration.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionResponse;

/**
 * Connection status.
 */
public class CheckConnectionOutputData extends BaseOutputData<CheckConnectionResponse> {

    /**
     * Takes the text before the code; the super call reorders them into the base class's order of
     * type, text, data, code.
     */
    public CheckConnectionOutputData(ResultType resultType, String resultString, String resultCode,
                                     CheckConnectionResponse data) {
        super(resultType, resultString, data, resultCode);
    }
}
