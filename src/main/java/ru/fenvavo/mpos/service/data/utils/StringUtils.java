/*
 * Fits strings to a fixed length by left padding or left truncation, with zero-padding helpers for
 * numbers.
 */
package ru.fenvavo.mpos.service.data.utils;

import java.util.Arrays;

public class StringUtils {

    /**
     * Longer input keeps its rightmost characters, shorter input gets padCharacter prepended:
     * ("12345", 3) gives "345" and ("7", 3, '0') gives "007".
     */
    public static String leftPadString(String source, int length, char padCharacter) {
        if (source.length() == length) {
            return source;
        } else if (source.length() > length) {
            return source.substring(source.length() - length);
        } else {

            char[] result = new char[length - source.length()];
            Arrays.fill(result, padCharacter);

            return new String(result) + source;
        }
    }

    public static String leftPadStringNumber(String source, int length) {
        return leftPadString(source, length, '0');
    }


    public static String leftPadStringNumber(int source, int length) {
        return leftPadString(Integer.toString(source), length, '0');
    }

}
