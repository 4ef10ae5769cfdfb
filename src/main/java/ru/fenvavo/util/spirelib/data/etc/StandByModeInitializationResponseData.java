/*
 * Parsed stand-by answer carrying only the base type and sequence number; receiving it is the
 * whole information.
 */
package ru.fenvavo.util.spirelib.data.etc;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class StandByModeInitializationResponseData extends AbstractParsedSpireResponseData {

    public StandByModeInitializationResponseData(SpireMessageType type, int sequenceNumber) {
        super(type, sequenceNumber);
    }
}
