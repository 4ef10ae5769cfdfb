package ru.fenvavo.util.spirelib.util;

import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;

/**
 * Longitudinal redundancy check of a Spire frame: the exclusive or of every character of the
 * message text and of the closing ETX (STX is not part of it).
 */
public class CheckCharacterCalculator {

    public static byte calculateCheckCharacter(String data) {
        int lrc = 0;
        for (int i = 0; i < data.length(); i++) {
            lrc ^= data.charAt(i);
        }
        lrc ^= SpireSpecialSymbolCode.ETX.getCode();
        return (byte) lrc;
    }
}
