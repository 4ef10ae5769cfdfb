/*
 * Reads a complete-transaction message into a transaction result and a completion action.
 */
package ru.fenvavo.util.spirelib.parsing.icc;

import ru.fenvavo.util.spirelib.data.icc.CompleteTransactionResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireTransactionResult;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

/**
 * Fields: the transaction result right after the header, then the completion action. A missing or
 * empty action means nothing more is required.
 */
public class CompleteTransactionResponseMessageParser implements SpireResponseMessageParser<CompleteTransactionResponseData> {
    @Override
    public CompleteTransactionResponseData parse(int step, String input) {
        String[] arr = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP);
        // The result code is the first field minus its three-character header.
        SpireTransactionResult transactionResult = SpireTransactionResult.getByCode(arr[0].substring(3));
        SpireCompletionAction completionAction = SpireCompletionAction.NO_REQUIRES;
        // The length check is needed because String.split drops a trailing empty action field,
        // leaving one element; the empty-string check covers an empty action followed by more
        // fields. Both keep NO_REQUIRES, and fields after the action are ignored.
        if (arr.length > 1 && arr[1].length() > 0) {
            completionAction = SpireCompletionAction.getByCode(arr[1]);
        }
        return new CompleteTransactionResponseData(SpireMessageType.COMPLETE_TRANSACTION, step, transactionResult, completionAction);
    }
}
