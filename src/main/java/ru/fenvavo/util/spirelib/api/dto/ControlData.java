package ru.fenvavo.util.spirelib.api.dto;

import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * Input for the control-initialisation message that newer firmware expects before a transaction.
 * It can only be created through Builder.
 */
public class ControlData {
    private final SpireMessageType messageType;
    private final int sequenceNumber;

    private ControlData(Builder builder) {
        messageType = builder.messageType;
        sequenceNumber = builder.sequenceNumber;
    }

    @Override
    public String toString() {
        return messageType.getCode() + sequenceNumber;
    }

    public static final class Builder {
        private final SpireMessageType messageType = SpireMessageType.CONTROL_INITIALISATION;
        private final int sequenceNumber = 1;

        public ControlData build() {
            return new ControlData(this);
        }
    }
}
