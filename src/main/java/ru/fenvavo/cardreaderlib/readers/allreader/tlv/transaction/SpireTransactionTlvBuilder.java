/*
 * Builds the tag map for a Spire transaction from the reader's BaseEmvTag map. The interface
 * device serial number is first re-encoded with UtilHex.stringToHexAscii, and then the whole map
 * is handed to TransactionTagsConverter.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.allreader.tlv.TlvBuilder;
import ru.fenvavo.cardreaderlib.readers.spire.data.CardDataMapSpire;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class SpireTransactionTlvBuilder extends TlvBuilder {

    @Override
    protected Map<String, String> convertMapTags(Object object) {
        Map<BaseEmvTag, String> rawTagsSpire = ((CardDataMapSpire) object).getMap();
        rawTagsSpire = convertWrongPutTagsToHex(rawTagsSpire);
        return new TransactionTagsConverter().convert(rawTagsSpire);
    }

    /**
     * Converts wrong put tag to Hex string values.
     *
     * @param rawTags tags from reader
     * @return Map<BaseEmvTag, String>
     */
    private Map<BaseEmvTag, String> convertWrongPutTagsToHex(Map<BaseEmvTag, String> rawTags) {
        // Only that one tag is rewritten, and the reader's map is changed in place rather than
        // copied.
        if (rawTags != null && !rawTags.isEmpty()) {
            String interfaceDeviceSerialNumber = rawTags.get(BaseEmvTag.InterfaceDeviceSerialNumber);
            // convertToHexEelement passes null and empty values through unchanged, so an absent
            // serial number is written back as null, and TransactionTagsConverter later skips null
            // values.
            rawTags.put(BaseEmvTag.InterfaceDeviceSerialNumber, convertToHexEelement(interfaceDeviceSerialNumber));
        }
        return rawTags;
    }

    private String convertToHexEelement(String value) {
        return (value != null && !value.isEmpty()) ? UtilHex.stringToHexAscii(value) : value;
    }
}
