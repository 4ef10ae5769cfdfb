/*
 * Parses a TLV string into a tag-to-value map through TagUtils, keeping the latest result in a
 * field.
 */
package ru.fenvavo.cardreaderlib.parser.tlv;

import java.util.Map;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class ParserTlvInMap {
    protected Map<String, String> tags = null;

    public Map<String, String> createMap(String tlv){
        // Cleared first, so a failed parse returns null rather than the previous map; the
        // exception is only logged as a warning.
        tags = null;
        try {
            tags = TagUtils.parseWithUniqueTags(tlv);
        } catch (Exception e) {
            Logger.w(e);
        }
        return tags;
    }
}
