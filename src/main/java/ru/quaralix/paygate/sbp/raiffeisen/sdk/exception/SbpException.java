package ru.quaralix.paygate.sbp.raiffeisen.sdk.exception;

/**
 * The SBP API answered, but with an error code instead of "SUCCESS".
 */
public class SbpException extends Exception {

    private final String code;

    public SbpException(String code, String message) {
        super(message);
        this.code = code;
    }

    /** The API's error code, e.g. "ERROR.QR_NOT_FOUND". */
    public String getCode() {
        return code;
    }
}
