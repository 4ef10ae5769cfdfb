package ru.fenvavo.util.spirelib.data.swiped.enums;

/**
 * ICC fall back mark of a swiped card: FALLBACK when a chip card was swiped after its chip failed.
 */
public enum SpireICCFallbackMark {
    UNKNOWN(-1),
    NO_FALLBACK(0),
    FALLBACK(1);

    private final int code;

    SpireICCFallbackMark(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static SpireICCFallbackMark getByCode(int code) {
        for (SpireICCFallbackMark mark : values()) {
            if (mark.code == code) {
                return mark;
            }
        }
        return UNKNOWN;
    }
}
