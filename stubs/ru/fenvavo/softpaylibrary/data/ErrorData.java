// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// an error of the kernel: the operation and the cause.
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.Error;
import ru.fenvavo.softpaylibrary.enums.ErrorType;

public class ErrorData {

    private final ErrorType errorType;
    private final Error errorCode;
    private final String description;

    public ErrorData(ErrorType errorType, Error errorCode, String description) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.description = description;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public Error getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }
}
