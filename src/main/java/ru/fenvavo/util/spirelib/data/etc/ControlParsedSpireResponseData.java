/*
 * Parsed reader answer that keeps its result as an uninterpreted string, unlike the enum-based
 * responses, leaving any meaning to whoever reads getResult.
 */
package ru.fenvavo.util.spirelib.data.etc;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class ControlParsedSpireResponseData extends AbstractParsedSpireResponseData {

    private final String result;

    public ControlParsedSpireResponseData(SpireMessageType type, int sequenceNumber, String result) {
        super(type, sequenceNumber);
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
