package ru.fenvavo.aisino_a90lib.helper.magnetic;

/**
 * The reader's record of a swipe could not be split into tracks.
 */
public class MagneticStripeParseException extends Exception {

    /** EMV result code reported for an unreadable swipe. */
    public static final int BAD_TRACK_CODE = -1;

    private final int code;

    public MagneticStripeParseException(String message) {
        this(BAD_TRACK_CODE, message);
    }

    public MagneticStripeParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
