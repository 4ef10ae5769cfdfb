package ru.fenvavo.aisino_a90lib.helper.encryption;

/**
 * An error with the device or library code and its message.
 */
public class ErrorWithCodeAndMessage {

    private final String message;
    private final int code;

    public ErrorWithCodeAndMessage(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Error " + code + ": " + message;
    }
}
