package ru.fenvavo.mpos.service.network.response.enums;

/**
 * Result codes of the host that the library treats apart from a plain error.
 */
public enum ErrorResponseCodes {

    /**
     * The operator has to log in with the card reader's password.
     */
    NEED_READER_PASSWORD("402");

    private final String code;

    ErrorResponseCodes(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
