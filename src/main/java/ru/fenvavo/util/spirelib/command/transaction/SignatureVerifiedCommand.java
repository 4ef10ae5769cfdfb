/*
 * Answers the reader's request to confirm the cardholder's signature with one frame: the
 * signature-verified type code, sequence number 1 and the success response value "0", joined in
 * that order.
 */
package ru.fenvavo.util.spirelib.command.transaction;

import java.io.IOException;

import ru.fenvavo.util.spirelib.command.AbstractCommand;
import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * Tells the reader the cardholder's signature is accepted.
 */
public class SignatureVerifiedCommand extends AbstractCommand {

    private static final int SEQUENCE_NUMBER = 1;

    @Override
    public void execute() throws IOException {
        writeData(SpireMessageType.SIGNATURE_VERIFIED.getCode()
                + SEQUENCE_NUMBER
                + SpireResponseValue.REQUEST_SUCCESSFULLY_PROCESSED.getCode());
    }
}
