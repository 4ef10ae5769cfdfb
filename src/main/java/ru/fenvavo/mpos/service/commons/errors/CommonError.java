package ru.fenvavo.mpos.service.commons.errors;

import ru.fenvavo.mpos.service.commons.Error;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.data.ErrorType;

/**
 * An error of the service itself (not of the network or a device).
 */
public class CommonError extends Error {

    public CommonError(ErrorEnum errorCode, String description) {
        super(errorCode, description);
    }

    @Override
    public ErrorType getErrorType() {
        return ErrorType.COMMON;
    }
}
