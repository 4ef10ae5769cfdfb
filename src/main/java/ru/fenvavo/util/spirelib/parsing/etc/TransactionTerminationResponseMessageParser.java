/*
 * Turns a transaction termination message into a termination response whose reason comes from the
 * first field.
 */
package ru.fenvavo.util.spirelib.parsing.etc;

import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.enums.SpireTransactionTerminationReason;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

/**
 * The two digits after the header are the termination reason; an unknown code gives UNKNOWN.
 */
public class TransactionTerminationResponseMessageParser implements SpireResponseMessageParser<TransactionTerminationResponseData> {
    @Override
    public TransactionTerminationResponseData parse(int step, String input) {
        // The code is the whole first field after its three-character header; later fields are
        // ignored.
        String code = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP)[0].substring(3);
        // The final argument is true for every termination parsed here, since no field of the
        // message is consulted for it.
        return new TransactionTerminationResponseData(
                SpireMessageType.TERMINATE_TRANSACTION,
                step,
                SpireTransactionTerminationReason.getByCode(code),
                true
        );
    }
}
