/*
 * Turns an update-transaction-data reply into response data whose only payload is the application
 * sequence number.
 */
package ru.fenvavo.util.spirelib.parsing.icc;

import ru.fenvavo.util.spirelib.data.icc.UpdateTransactionDataResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

public class UpdateTransactionDataResponseMessageParser implements SpireResponseMessageParser<UpdateTransactionDataResponseData> {
    @Override
    public UpdateTransactionDataResponseData parse(int step, String input) {
        // Keeps everything after the first three characters, e.g. "ABC0042" gives "0042". Input
        // shorter than three characters throws.
        String applicationSequenceNumber = input.substring(3);

        return new UpdateTransactionDataResponseData(
                SpireMessageType.UPDATE_TRANSACTION_DATA,
                step,
                applicationSequenceNumber
        );
    }
}
