package ru.fenvavo.util.spirelib.util;

import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;

public class StringUtils {

    /**
     * Keeps the text before the first end-of-text match, then drops the leading start character.
     * Input needs at least one character before that match, or substring throws.
     */
    public static String cutCheckCharacters(String input) {
        String receivedMessage = input.split(SpireSpecialSymbolCode.END_OF_TEXT_REGEXP)[0]; //cut everything from end of text on
        return receivedMessage.substring(1); // cut start character
    }

}
