package ru.fenvavo.util.spirelib.data.icc.enums;

/**
 * What the terminal still has to do after the reader completed a chip or contactless transaction.
 * The names match the card library's completion actions.
 */
public enum SpireCompletionAction {
    UNKNOWN("-1"),
    NO_REQUIRES("0"),
    REVERSAL_REQUIRED("1"),
    ADVICE_REQUIRED("2"),
    CAPTURE_REQUIRED("3"),
    REVERSAL_AND_CAPTURE_REQUIRED("4");

    private final String code;

    SpireCompletionAction(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * A null or unmatched code gives UNKNOWN.
     */
    public static SpireCompletionAction getByCode(String code) {
        for (SpireCompletionAction action : values()) {
            if (action.code.equals(code)) {
                return action;
            }
        }
        return UNKNOWN;
    }
}
