/*
 * Registration outcome passed to SendRegisterDataInternalHandler: result type, code, description
 * and the host response.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendRegisterDataOutputData extends BaseOutputData<SendRegisterDataResponse> {

    public SendRegisterDataOutputData(ResultType resultType, String resultCode, String description, SendRegisterDataResponse response) {
        // The parent constructor wants resultCode last, so the order differs from this
        // constructor.
        super(resultType, description, response, resultCode);
    }
}
