package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Reads EMV tags from the kernel that served the card: the contact kernel for chip cards, the
 * contactless kernels for contactless ones. Other interfaces have no tags: an empty result.
 */
public class GetTlvHelper {

    private static final int NOT_PRESENT = -1;

    private final ContactlessHelper contactlessHelper;
    private final ContactHelper contactHelper;

    public GetTlvHelper(ContactlessHelper contactlessHelper, ContactHelper contactHelper) {
        this.contactlessHelper = contactlessHelper;
        this.contactHelper = contactHelper;
    }

    public TlvTagResults getTag(BaseEmvTag tag, CardInteractionType cardInteractionType) {
        if (cardInteractionType == null) {
            return new TlvTagResults(NOT_PRESENT, new byte[0], tag, false);
        }
        switch (cardInteractionType) {
            case EMV:
                return contactHelper.getTag(tag);
            case CONTACTLESS_EMV:
            case CONTACTLESS_TRACK:
                return contactlessHelper.getTag(tag);
            default:
                return new TlvTagResults(NOT_PRESENT, new byte[0], tag, false);
        }
    }

    /** The tag's bytes as hex, normalised by correctTagStringValue. */
    public String getTagStringValue(BaseEmvTag tag, byte[] data) {
        return correctTagStringValue(tag, data == null ? null : ByteUtils.bytesToHexString(data));
    }

    /** A PAN loses its 'F' padding; other values stay as they are. */
    public String correctTagStringValue(BaseEmvTag tag, String value) {
        if (value == null || tag != BaseEmvTag.PAN) {
            return value;
        }
        String pan = value.toUpperCase();
        while (pan.endsWith("F")) {
            pan = pan.substring(0, pan.length() - 1);
        }
        return pan;
    }

    /** Contactless values pass through the serving kernel's own formatting. */
    public String formatTag(BaseEmvTag tag, String value, ContactlessData contactlessData, CardInteractionType cardInteractionType) {
        if (cardInteractionType == CardInteractionType.CONTACTLESS_EMV || cardInteractionType == CardInteractionType.CONTACTLESS_TRACK) {
            return contactlessHelper.formatTag(tag, value, contactlessData);
        }
        return value;
    }
}
