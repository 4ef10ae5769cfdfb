package ru.fenvavo.cardreaderlib.readers.allreader.common;

/**
 * Fixed-width text helpers for reader parameters.
 */
public final class StringFormater {

    private StringFormater() {
    }

    /**
     * Left-pads with '0' up to the length; a longer value is returned unchanged, null gives null.
     */
    public static String addZero(String value, int length) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            builder.append('0');
        }
        return builder.append(value).toString();
    }
}
