/*
 * Base builder whose convertMapTags returns null; subclasses override it to supply the tag map
 * that createTlv encodes through TagUtils.buildTLV.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv;

import java.util.Map;

import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class TlvBuilder {

    public String createTlv(Object transaction) {
        return TagUtils.buildTLV(convertMapTags(transaction));
    }

    protected Map<String, String> convertMapTags(Object transaction) {
        return null;
    }
}
