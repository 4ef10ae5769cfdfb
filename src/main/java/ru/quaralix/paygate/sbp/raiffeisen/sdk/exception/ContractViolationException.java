package ru.quaralix.paygate.sbp.raiffeisen.sdk.exception;

/**
 * The SBP API answered with something that is not the agreed JSON form.
 */
public class ContractViolationException extends Exception {

    private final int httpCode;

    public ContractViolationException(int httpCode, String message) {
        super(message);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
