/*
 * String helpers for replacing one character and for turning text into hex digits.
 */
package ru.fenvavo.cardreaderlib.util;

public class StringUtil {
    /**
     * position must lie within 0 to length - 1, otherwise ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public static String changeCharInPosition(int position, char ch, String str){
        char[] charArray = str.toCharArray();
        charArray[position] = ch;
        return new String(charArray);
    }

    public static String asciiStringToHex(String asciiString){
        StringBuilder hex = new StringBuilder();
        char[] chars = asciiString.toCharArray();
        for (char ch: chars) {
            // Values from 0 to 15 are padded to two digits, so "A\n" gives "410A". Characters
            // above 0xFF give three or four digits, so the width is not fixed.
            if(ch <= 15){
                hex.append("0");
            }
            hex.append(Integer.toHexString(ch).toUpperCase());
        }
        return hex.toString();
    }

    /**
     * Prepends "0" to a string of odd length, so "ABC" gives "0ABC".
     */
    public static String alignStringToEven(String str){
        return str.length() % 2 == 1 ? "0" + str : str;
    }
}
