package ru.fenvavo.util.spirelib.data;

import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * A reader message after parsing: its type and the sequence number that followed the type code.
 */
public abstract class AbstractParsedSpireResponseData {

    private final SpireMessageType type;
    private final int sequenceNumber;

    protected AbstractParsedSpireResponseData(SpireMessageType type, int sequenceNumber) {
        this.type = type;
        this.sequenceNumber = sequenceNumber;
    }

    public SpireMessageType getType() {
        return type;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }
}
