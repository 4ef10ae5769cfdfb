package ru.fenvavo.aisino_a90lib.api;

import java.util.Map;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Writes terminal tags (hex values) into the kernel of the interface. Null values are skipped.
 * The first failing kernel code is returned and stops the writing; 0 when all were written.
 */
public class SetTagUtils {

    public int writeTlv(Map<BaseEmvTag, String> tags, CardInteractionType cardInteractionType) {
        if (tags == null) {
            return 0;
        }
        ContactHelper contactHelper = cardInteractionType == CardInteractionType.EMV ? new ContactHelper() : null;
        ContactlessHelper contactlessHelper = contactHelper == null ? new ContactlessHelper() : null;
        for (Map.Entry<BaseEmvTag, String> entry : tags.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            int tag = ByteUtils.hexToInt(entry.getKey().getTagNumber());
            byte[] value = ByteUtils.hexStringToBytes(entry.getValue());
            int code = contactHelper != null
                    ? contactHelper.setTag(tag, value, value.length)
                    : contactlessHelper.setTag(tag, value, value.length);
            if (code != 0) {
                return code;
            }
        }
        return 0;
    }
}
