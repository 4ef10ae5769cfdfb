/*
 * Carries a password change outcome as just the result type, message and details handed to
 * BaseResult.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ChangePasswordResult extends BaseResult {

    public ChangePasswordResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }

}
