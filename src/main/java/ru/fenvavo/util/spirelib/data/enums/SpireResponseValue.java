package ru.fenvavo.util.spirelib.data.enums;

/**
 * Response value the terminal puts after the sequence number when it answers a reader request.
 */
public enum SpireResponseValue {
    REQUEST_SUCCESSFULLY_PROCESSED("0"),
    ABORT_OPERATION("1");

    private final String code;

    SpireResponseValue(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
