/*
 * Turns the Spire reply to the transaction-and-application request into response data that holds
 * the selected application's AID in upper case.
 */
package ru.fenvavo.util.spirelib.parsing.icc;

import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

/**
 * The field after the header is the AID of the selected application.
 */
public class GetTransactionAndApplicationResponseMessageParser implements SpireResponseMessageParser<GetTransactionAndApplicationResponseData> {
    @Override
    public GetTransactionAndApplicationResponseData parse(int step, String input) {
        // Only the text before the first separator is kept, and substring(3) drops the
        // three-character header, so a first field shorter than three characters throws.
        String applicationId = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP)[0].substring(3);
        // The message type is fixed here, not read from the header.
        return new GetTransactionAndApplicationResponseData(
                SpireMessageType.GET_TRANSACTION_AND_APPLICATION_DATA,
                step,
                applicationId.toUpperCase()
        );
    }
}
