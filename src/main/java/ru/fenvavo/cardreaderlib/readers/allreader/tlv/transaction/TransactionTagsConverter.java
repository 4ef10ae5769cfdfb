/*
 * Turns a BaseEmvTag-keyed map into one keyed by tag-number strings. Ordinary tags are copied and
 * entries with null values are dropped. The three custom payment tags are held back and passed to
 * CustomTagsHelper, which adds them to the result in its own form.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.CustomTagsHelper;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class TransactionTagsConverter extends NullableConverter<Map<BaseEmvTag, String>, Map<String, String>> {
    @Override
    protected Map<String, String> convertForward(Map<BaseEmvTag, String> rawTags) {
        Map<String, String> tlv = new HashMap<>();
        for (Map.Entry<BaseEmvTag, String> trackItem : rawTags.entrySet()) {
            if (trackItem.getValue() != null) {
                // Custom tags are left out here, so they reach the result only through
                // CustomTagsHelper below and never also as plain entries.
                if (!isCustomCardReadingPaymentTag(trackItem.getKey())) {
                    tlv.put(trackItem.getKey().getTagNumber(), trackItem.getValue());
                }
            }
        }
        // Any of these three values is null when the reader supplied no such tag.
        new CustomTagsHelper().addCustomCardReadingPaymentTagsInTlv(tlv, rawTags.get(BaseEmvTag.EncryptedTrack2Data),
                rawTags.get(BaseEmvTag.DukptKeySerialNumber), rawTags.get(BaseEmvTag.ClearTrack2DataLength));
        return tlv;
    }

    /**
     * Check is the tag custom card reading payment tag.
     *
     * @param tag
     * @return true, if tag is custom. Else - false.
     */
    public boolean isCustomCardReadingPaymentTag(BaseEmvTag tag) {
        return tag == BaseEmvTag.EncryptedTrack2Data ||
                tag == BaseEmvTag.DukptKeySerialNumber ||
                tag == BaseEmvTag.ClearTrack2DataLength;
    }

}
