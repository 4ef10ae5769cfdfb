/*
 * Turns one reader message into a transaction mode initialisation response carrying the PIN secure
 * mode.
 */
package ru.fenvavo.util.spirelib.parsing;

import ru.fenvavo.util.spirelib.data.TransactionModeInitializationResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;

/**
 * The only field after the header is the PIN secure mode; an empty field gives null.
 */
public class TransactionModeInitializationResponseMessageParser implements SpireResponseMessageParser<TransactionModeInitializationResponseData> {
    @Override
    public TransactionModeInitializationResponseData parse(int step, String input) {
        // Strips the three-character header from the first field; fields after it are ignored, and
        // a first field shorter than three characters makes substring throw.
        String pinSecureMode = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP)[0].substring(3);
        return new TransactionModeInitializationResponseData(
                SpireMessageType.TRANSACTION_MODE_INITIALISATION,
                step,
                pinSecureMode.isEmpty() ? null : pinSecureMode
        );
    }
}
