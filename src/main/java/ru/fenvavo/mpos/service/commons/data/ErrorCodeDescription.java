package ru.fenvavo.mpos.service.commons.data;

/**
 * Known printer answers that are not failures of the step, by the code the printer gives.
 */
public enum ErrorCodeDescription {
    REPORT_ALREADY_CLOSED("REPORT_ALREADY_CLOSED", "The shift is already closed");

    private final String errorCode;
    private final String description;

    ErrorCodeDescription(String errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }
}
