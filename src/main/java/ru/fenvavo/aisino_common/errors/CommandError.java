package ru.fenvavo.aisino_common.errors;

/**
 * Error of a command: the code (device or kernel code as text), its description and the
 * ErrorType code of the operation that failed.
 */
public class CommandError {

    private final String code;
    private final String description;
    private final String errorType;

    public CommandError(String code, String description, String errorType) {
        this.code = code;
        this.description = description;
        this.errorType = errorType;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return String.format("Code: %s Description: %s Type: %s", code, description, errorType);
    }
}
