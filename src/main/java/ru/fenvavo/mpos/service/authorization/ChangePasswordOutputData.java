/*
 * Password change outcome: result type, code, description and host response, which the receiver
 * leaves null after an exception.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.ChangePasswordResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ChangePasswordOutputData extends BaseOutputData<ChangePasswordResponse> {

    public ChangePasswordOutputData(ResultType resultType, String resultCode, String description, ChangePasswordResponse response) {
        // BaseOutputData takes resultCode last, so the arguments are reordered.
        super(resultType, description, response, resultCode);
    }
}
