/*
 * Keyboard style constants keyed by an int code. getByCode returns the constant with that code, so
 * 3 still yields the deprecated style, and an unmatched code such as 5 yields RED_WHITE.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum KeyboardStyle {

    @Deprecated
    RED_WHITE_WITH_BOTTOM_LETTERS(3),
    RED_WHITE(6),
    GREY_RED(7);

private final int code;

    KeyboardStyle(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static KeyboardStyle getByCode(final int code) {
        for (KeyboardStyle style : KeyboardStyle.values()) {
            if (style.getCode() == code) {
                return style;
            }
        }

        return RED_WHITE;
    }

}
