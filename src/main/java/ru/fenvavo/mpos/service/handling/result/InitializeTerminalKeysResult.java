/*
 * Reports terminal key initialization through the result type and message, with a second
 * constructor that also passes details to BaseResult.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class InitializeTerminalKeysResult extends BaseResult {

    public InitializeTerminalKeysResult(ResultType resultType, String message) {
        super(resultType, message);
    }

    public InitializeTerminalKeysResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }

}
