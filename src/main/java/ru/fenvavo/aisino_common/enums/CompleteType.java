package ru.fenvavo.aisino_common.enums;

/**
 * How the kernel ended the transaction: code 0 is approved, -9 is declined by the card after the
 * host answer.
 */
public enum CompleteType {
    APPROVED(0),
    DECLINED(-9),
    UNKNOWN(Integer.MIN_VALUE);

    private final int code;

    CompleteType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static CompleteType getByCode(int code) {
        for (CompleteType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
