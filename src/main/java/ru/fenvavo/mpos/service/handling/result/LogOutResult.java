/*
 * Reports a logout outcome with only the result type, message and details.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class LogOutResult extends BaseResult {

    public LogOutResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }
}
