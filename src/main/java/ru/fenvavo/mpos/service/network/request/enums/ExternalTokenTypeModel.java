/*
 * Token types paired with fixed integer codes, BASIC 0 and ONLINE_BANK 1, independent of
 * declaration order.
 */
package ru.fenvavo.mpos.service.network.request.enums;

public enum ExternalTokenTypeModel {

    BASIC(0),
    ONLINE_BANK(1);

    private final int code;

    ExternalTokenTypeModel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
