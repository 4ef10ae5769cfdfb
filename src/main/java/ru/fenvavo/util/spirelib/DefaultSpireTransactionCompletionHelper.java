package ru.fenvavo.util.spirelib;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Used when the EMV tags were read before completion: an approval is reported at once. It also
 * receives the tags asked for after an advice-required completion and reports them as the TLV of
 * the advice.
 */
public class DefaultSpireTransactionCompletionHelper implements SpireTransactionCompletionHelper {

    private static final String HEX_TAG_NUMBER_REGEXP = "([0-9A-Fa-f]{2})+";

    private final SpireController controller;

    public DefaultSpireTransactionCompletionHelper(SpireController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceiveApprovalResponse(SpireCompletionAction completionAction) {
        controller.getSpireCallbackReceiver().onCompleteTransaction(completionAction);
    }

    @Override
    public void onReceiveEmvTags(Map<BaseEmvTag, String> tags) {
        controller.onEmvTagsReceived();
        controller.getSpireCallbackReceiver().onAdviceRequired(toTlv(tags));
    }

    /**
     * Only tags with a hex number go into the TLV; the reader-specific keys (key serial number,
     * encrypted track) are left out.
     */
    private String toTlv(Map<BaseEmvTag, String> tags) {
        Map<String, String> tlvTags = new LinkedHashMap<>();
        for (Map.Entry<BaseEmvTag, String> entry : tags.entrySet()) {
            String tagNumber = entry.getKey().getTagNumber();
            if (tagNumber.matches(HEX_TAG_NUMBER_REGEXP)) {
                tlvTags.put(tagNumber, entry.getValue());
            }
        }
        return TagUtils.buildTLV(tlvTags);
    }
}
