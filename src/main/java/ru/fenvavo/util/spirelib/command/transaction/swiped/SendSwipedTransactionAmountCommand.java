package ru.fenvavo.util.spirelib.command.transaction.swiped;

import java.io.IOException;

import ru.fenvavo.util.spirelib.command.AbstractCommand;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.utils.emv.taglib.utils.IntegerUtils;

/**
 * Это команда  запускает транзакцию при считывании с магнитной полосы.
 */
public class SendSwipedTransactionAmountCommand extends AbstractCommand {

    /**
     * The fixed command code that opens every message built by createCommand.
     */
    private static final String SEND_SWIPED_TRANSACTION_AMOUNT_COMMAND = "5310";

    private final long amount;
    private final String constraintChecks;
    /**
     * Sent unchanged as the last field of every message.
     */
    private final char AdditionalConstraintCheck = '2';

    public SendSwipedTransactionAmountCommand(long amount,
                                              boolean pinRequired,
                                              boolean signatureRequired) {
        this.amount = amount;

        int constraintChecksInt = 0;
        // Bit value 4 marks that a PIN is required.
        constraintChecksInt = pinRequired ? constraintChecksInt | 4 : constraintChecksInt;
        // signatureRequired has no effect unless pinRequired is set, so the possible values
        // are 0, 4 and 12.
        constraintChecksInt = signatureRequired && pinRequired ? constraintChecksInt | 8 : constraintChecksInt;
        // createCommand drops the first character of this hex text.
        constraintChecks = IntegerUtils.int2Hex(constraintChecksInt);
    }

    String createCommand() {
        // Example: an amount of 1500 with both flags set gives 5310, then 1500, FS, the hex of 12
        // without its first character, FS, 2.
        return SEND_SWIPED_TRANSACTION_AMOUNT_COMMAND
                + amount
                + SpireSpecialSymbolCode.FS.getCharCode()
                + constraintChecks.substring(1)
                + SpireSpecialSymbolCode.FS.getCharCode()
                + AdditionalConstraintCheck;
    }

    @Override
    public void execute() throws IOException {
        writeData(createCommand());
    }
}
