package ru.fenvavo.util.spirelib.data;

import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * The reader asks the terminal to confirm the cardholder's signature.
 */
public class SignatureVerifiedResponseData extends AbstractParsedSpireResponseData {

    public SignatureVerifiedResponseData(SpireMessageType type, int sequenceNumber) {
        super(type, sequenceNumber);
    }
}
