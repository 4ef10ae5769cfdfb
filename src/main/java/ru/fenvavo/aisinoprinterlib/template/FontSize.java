package ru.fenvavo.aisinoprinterlib.template;

/**
 * Font sizes of the printer in dots. A glyph is about half as wide as it is high, so a line of
 * the 384-dot paper holds about 768 / size characters.
 */
public enum FontSize {
    Min(16),
    Normal(24),
    Max(48);

    /** Printable width of the paper in dots. */
    public static final int PAPER_WIDTH = 384;

    private final int code;

    FontSize(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Coefficient that, multiplied by the size, gives the characters a line holds (24 gives
     * 768 / 576 = 1.33, and 1.33 * 24 = 32 characters).
     */
    public static double getFontCoef(int size) {
        return (PAPER_WIDTH * 2.0) / ((double) size * size);
    }
}
