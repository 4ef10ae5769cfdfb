/*
 * Adds default values to a TLV string for tags DF03, DF04, DF05 and 9F33. The input is upper-cased
 * and parsed into a tag map, gaps are filled from DefaultValue, and the map is rebuilt into TLV.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.Map;

import ru.fenvavo.cardreaderlib.consts.DefaultValue;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class DefaultTlvAppender {

    private static final String tagDf03 = "DF03";
    private static final String tagDf04 = "DF04";
    private static final String tagDf05 = "DF05";
    private static final String tag9f33="9F33";

    public static String addElementsTlv(String tlv) {
        try {

            tlv = tlv.toUpperCase();
            Map<String, String> map = TagUtils.parseWithUniqueTags(tlv);
            // A null or empty parse skips every default, so the upper-cased input comes back as it
            // is.
            if (map == null || map.size() <= 0) {

            }else {
                isAddedDf0305(map, tagDf03, DefaultValue.tagDf03);
                isAddedDf0305(map, tagDf05, DefaultValue.tagDf05);
                isAddedEmptyTag(map, tagDf04, DefaultValue.tagDf04);
                isAddedEmptyTag(map, tag9f33, DefaultValue.terminalCapabilities);
                tlv = TagUtils.buildTLV(map);
            }

        } catch (Exception e) {
            Logger.w(e);
        }

        return tlv;
    }

    /**
     * Unlike isAddedEmptyTag, which replaces only missing or empty values, this also replaces a
     * value made of ten zero characters.
     */
    private static Map<String, String> isAddedDf0305(Map<String, String> map,String tag,String defaultValue){
        if (map.get(tag) == null || map.get(tag).equals("") ||map.get(tag).equals("0000000000")){
            map.put(tag,defaultValue);
        }
        return  map;
    }
    private static Map<String, String> isAddedEmptyTag(Map<String, String> map,String tag,String defaultValue){
        if (map.get(tag) == null || map.get(tag).equals("")){
            map.put(tag,defaultValue);
        }
        return  map;
    }
}
