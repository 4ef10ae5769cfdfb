package ru.fenvavo.util.spirelib.parsing;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;

/**
 * Parses the text of one reader message (without STX, ETX and check character). The text starts
 * with the two-digit type code and the one-digit sequence number, which is passed again as step.
 */
public interface SpireResponseMessageParser<T extends AbstractParsedSpireResponseData> {
    T parse(int step, String input);
}
