package ru.fenvavo.aisino_a90lib.enums;

/**
 * How the DUKPT initial key is delivered: in clear or encrypted under the transport key.
 */
public enum DukptPinKeyEncryptType {
    PLAIN(0),
    ENCRYPT(1);

    private final int code;

    DukptPinKeyEncryptType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
