package ru.fenvavo.util.spirelib.data.icc.enums;

/**
 * Whether the card asked for an advice to the issuer, from the go-online request.
 */
public enum SpireAdviceRequired {
    UNKNOWN(-1),
    NOT_REQUIRED(0),
    REQUIRED(1);

    private final int code;

    SpireAdviceRequired(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static SpireAdviceRequired getByCode(int code) {
        for (SpireAdviceRequired value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
