package ru.fenvavo.aisino_a90lib.transaction;

/**
 * Error of a card read, PIN entry or transaction step: the code, its description and the type of
 * step that failed.
 */
public class Error {

    private final String code;
    private final String description;
    private final String type;

    public Error(String code, String description, String type) {
        this.code = code;
        this.description = description;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return String.format("Code: %s Description: %s Type: %s", code, description, type);
    }
}
