package ru.fenvavo.aisino_common.enums;

/**
 * Host answer handed to the kernel at completion, with the kernel's code for it.
 */
public enum HostResponse {
    ONLINE_APPROVE(0),
    ONLINE_FAILED(1),
    ONLINE_REFER(2),
    ONLINE_DENIAL(3),
    ONLINE_ABORT(4);

    private final int code;

    HostResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
