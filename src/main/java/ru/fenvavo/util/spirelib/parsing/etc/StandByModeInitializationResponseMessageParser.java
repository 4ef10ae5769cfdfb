/*
 * Acknowledges the stand-by answer: the message text is not read at all, so the result holds only
 * the STAND_BY type and the given step.
 */
package ru.fenvavo.util.spirelib.parsing.etc;

import ru.fenvavo.util.spirelib.data.etc.StandByModeInitializationResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

public class StandByModeInitializationResponseMessageParser implements SpireResponseMessageParser<StandByModeInitializationResponseData> {
    @Override
    public StandByModeInitializationResponseData parse(int step, String input) {
        return new StandByModeInitializationResponseData(SpireMessageType.STAND_BY, step);
    }
}
