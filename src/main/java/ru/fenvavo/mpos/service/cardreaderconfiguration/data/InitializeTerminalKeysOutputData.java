/*
 * Wraps the result of the terminal-key initialization request for a session handler, keeping the
 * raw response alongside the result type, text and code.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.data;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.InitializeTerminalKeysResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class InitializeTerminalKeysOutputData extends BaseOutputData<InitializeTerminalKeysResponse> {

    public InitializeTerminalKeysOutputData(ResultType resultType,
                                            String resultString,
                                            String resultCode,
                                            InitializeTerminalKeysResponse response) {
        // The response may be null, since the exception path of the callback receiver passes null
        // here.
        super(resultType, resultString, response, resultCode);
    }

}
