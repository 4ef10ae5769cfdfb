/*
 * Turns one reader message into a control response holding its result text.
 */
package ru.fenvavo.util.spirelib.parsing;

import ru.fenvavo.util.spirelib.data.etc.ControlParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;

/**
 * The field after the header is the result of the control command.
 */
public class ControlResponseMessageParser implements SpireResponseMessageParser<ControlParsedSpireResponseData> {
    @Override
    public ControlParsedSpireResponseData parse(int step, String input) {
        // substring(3) strips the three-character header, so the first field must be at least that
        // long or substring throws; later fields are ignored.
        String result = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP)[0].substring(3);
        return new ControlParsedSpireResponseData(SpireMessageType.CONTROL_INITIALISATION, step, result);
    }
}
