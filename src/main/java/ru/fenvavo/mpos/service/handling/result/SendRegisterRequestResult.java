/*
 * Carries the outcome of a registration request with two String values, a status and a request
 * code, assigned in the constructor and read through plain getters.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendRegisterRequestResult extends BaseResult {

    private String status;
    private String requestCode;

    public SendRegisterRequestResult(ResultType resultType, String message, String details,
                                     String status, String requestCode) {
        super(resultType, message, details);
        this.status = status;
        this.requestCode = requestCode;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestCode() {
        return requestCode;
    }

}
