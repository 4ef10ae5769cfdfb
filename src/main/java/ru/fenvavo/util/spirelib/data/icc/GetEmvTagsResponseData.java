package ru.fenvavo.util.spirelib.data.icc;

import java.util.Map;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * EMV tags the reader returned, keyed by the library's tags; values are hex strings.
 */
public class GetEmvTagsResponseData extends AbstractParsedSpireResponseData {

    private final Map<BaseEmvTag, String> tagsMap;

    public GetEmvTagsResponseData(SpireMessageType type, int sequenceNumber, Map<BaseEmvTag, String> tagsMap) {
        super(type, sequenceNumber);
        this.tagsMap = tagsMap;
    }

    public Map<BaseEmvTag, String> getTagsMap() {
        return tagsMap;
    }
}
