package ru.fenvavo.util.spirelib;

import java.util.Map;

import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Finishes an approved chip or contactless transaction; which helper is used depends on the card
 * interface, the transaction type and whether the EMV tags were already read.
 */
public interface SpireTransactionCompletionHelper {

    void onReceiveApprovalResponse(SpireCompletionAction completionAction);

    void onReceiveEmvTags(Map<BaseEmvTag, String> tags);
}
