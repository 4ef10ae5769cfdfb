package ru.fenvavo.mpos.service.cardreaderconfiguration.data;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Wraps the UpdateKeys response. The response is kept on error results and is null when the call
 * ended with an exception.
 */
public class LoadTerminalKeysRequestOutputData extends BaseOutputData<LoadTerminalKeysResponse> {

    public LoadTerminalKeysRequestOutputData(ResultType resultType,
                                             String resultString,
                                             String resultCode,
                                             LoadTerminalKeysResponse response) {
        super(resultType, resultString, response, resultCode);
    }
}
