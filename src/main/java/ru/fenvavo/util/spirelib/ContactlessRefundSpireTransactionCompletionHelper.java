package ru.fenvavo.util.spirelib;

import java.util.Map;

import ru.fenvavo.util.spirelib.command.transaction.icc.GetIssuerScriptsResultCommand;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Used for a contactless refund or reversal. The approval itself is not reported: the EMV tags are
 * asked for first, and they are handed on as the tags of the completed contactless refund.
 */
public class ContactlessRefundSpireTransactionCompletionHelper implements SpireTransactionCompletionHelper {

    private final SpireController controller;

    public ContactlessRefundSpireTransactionCompletionHelper(SpireController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceiveApprovalResponse(SpireCompletionAction completionAction) {
        // The distribution is switched before the request goes out, so the answer is read as tags.
        controller.prepareToReceiveEmvTags();
        controller.executeCommand(new GetIssuerScriptsResultCommand());
    }

    @Override
    public void onReceiveEmvTags(Map<BaseEmvTag, String> tags) {
        controller.onEmvTagsReceived();
        controller.getSpireCallbackReceiver().onReceiveEmvTagsAfterCompleteContactlessRefund(tags);
    }
}
