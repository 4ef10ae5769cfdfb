package ru.fenvavo.util.spirelib.enums;

/**
 * Control characters of the Spire serial protocol. A frame is STX, the message text, ETX and a
 * check character; the reader and the terminal answer each frame with a single ACK or NAK byte.
 * Fields inside a message are separated by FS.
 */
public enum SpireSpecialSymbolCode {
    STX((byte) 0x02),
    ETX((byte) 0x03),
    EOT((byte) 0x04),
    ACK((byte) 0x06),
    NAK((byte) 0x15),
    FS((byte) 0x1C),
    GS((byte) 0x1D);

    /**
     * Splits a message into its fields: FS separates fields, GS separates groups inside a field
     * list, and both end a field.
     */
    public static final String DELIMITERS_REGEXP = "[\\x1C\\x1D]";

    /**
     * Matches ETX, the end of the message text; what follows it is the check character.
     */
    public static final String END_OF_TEXT_REGEXP = "\\x03";

    private final byte code;

    SpireSpecialSymbolCode(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }

    public char getCharCode() {
        return (char) code;
    }
}
