/*
 * Parsed complete-transaction message pairing the card's final decision with the follow-up the
 * terminal still owes, such as a reversal or an advice. Both enum types include UNKNOWN, which
 * their getByCode returns for unmatched codes, so a handler can meet UNKNOWN here besides the real
 * outcomes.
 */
package ru.fenvavo.util.spirelib.data.icc;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireTransactionResult;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class CompleteTransactionResponseData extends AbstractParsedSpireResponseData {

    private final SpireTransactionResult transactionResult;
    private final SpireCompletionAction completionAction;

    public CompleteTransactionResponseData(SpireMessageType type, int sequenceNumber,
                                           SpireTransactionResult transactionResult,
                                           SpireCompletionAction completionAction) {
        super(type, sequenceNumber);
        this.transactionResult = transactionResult;
        this.completionAction = completionAction;
    }

    public SpireTransactionResult getTransactionResult() {
        return transactionResult;
    }

    public SpireCompletionAction getCompletionAction() {
        return completionAction;
    }
}
