package ru.fenvavo.aisinoprinterlib.template;

/**
 * Horizontal alignment of a printed object, with the printer's code for it.
 */
public enum Align {
    Left(0),
    Center(1),
    Right(2);

    private final int code;

    Align(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
