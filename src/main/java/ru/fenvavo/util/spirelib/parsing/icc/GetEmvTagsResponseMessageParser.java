package ru.fenvavo.util.spirelib.parsing.icc;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.fenvavo.util.spirelib.data.icc.GetEmvTagsResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;
import ru.fenvavo.util.spirelib.util.tags.SpireEmvTag;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * The text after the header is the requested tags as BER-TLV in hex (field separators, if any, are
 * ignored). The message type is the one of the request the tags answer, taken from the header.
 * Spire's own tags become the library's reader-specific keys: the encrypted track 2 with its key
 * serial number is split in two. Tags the library does not know are left out.
 */
public class GetEmvTagsResponseMessageParser implements SpireResponseMessageParser<GetEmvTagsResponseData> {
    @Override
    public GetEmvTagsResponseData parse(int step, String input) {
        SpireMessageType type = SpireMessageType.getByCode(input.substring(0, 2));
        String tlv = input.substring(3).replaceAll(SpireSpecialSymbolCode.DELIMITERS_REGEXP, "");

        Map<BaseEmvTag, String> tagsMap = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : TagUtils.parseWithUniqueTags(tlv).entrySet()) {
            String value = entry.getValue();
            SpireEmvTag spireEmvTag = SpireEmvTag.getByTagNumber(entry.getKey());
            if (spireEmvTag == SpireEmvTag.EncryptedTrack2DataAndDukptKeySerialNumber) {
                if (value.length() > SpireEmvTag.KSN_LENGTH) {
                    int split = value.length() - SpireEmvTag.KSN_LENGTH;
                    tagsMap.put(BaseEmvTag.EncryptedTrack2Data, value.substring(0, split));
                    tagsMap.put(BaseEmvTag.DukptKeySerialNumber, value.substring(split));
                }
            } else if (spireEmvTag == SpireEmvTag.ClearTrack2DataLength) {
                tagsMap.put(BaseEmvTag.ClearTrack2DataLength, value);
            } else {
                BaseEmvTag tag = BaseEmvTag.getByTagNumber(entry.getKey());
                if (tag != BaseEmvTag.Unknown) {
                    tagsMap.put(tag, value);
                }
            }
        }
        return new GetEmvTagsResponseData(type, step, tagsMap);
    }
}
