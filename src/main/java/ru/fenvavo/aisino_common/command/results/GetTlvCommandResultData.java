package ru.fenvavo.aisino_common.command.results;

import java.util.Map;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * The EMV tags read from the last processed card, tag to hex value. The map may be null.
 */
public class GetTlvCommandResultData extends CommandResultData {

    private final Map<BaseEmvTag, String> tlv;

    public GetTlvCommandResultData(Map<BaseEmvTag, String> tlv) {
        this.tlv = tlv;
    }

    public Map<BaseEmvTag, String> getTlv() {
        return tlv;
    }

    @Override
    public String toString() {
        return "Tlv tags: " + (tlv == null ? "null" : String.valueOf(tlv.size()));
    }
}
