package ru.fenvavo.utils.emv.taglib.utils;

/**
 * Text helpers for building tag values.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The character repeated count times; "" for a count of zero or less.
     */
    public static String repeat(char character, int count) {
        if (count <= 0) {
            return "";
        }
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, character);
        return new String(chars);
    }
}
