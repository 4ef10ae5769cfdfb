package ru.fenvavo.aisino_a90lib.enums;

/**
 * Whether a key is checked against its KCV when written.
 */
public enum KcvCheckMode {
    NO_CHECK(0),
    CHECK(1);

    private final int code;

    KcvCheckMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
