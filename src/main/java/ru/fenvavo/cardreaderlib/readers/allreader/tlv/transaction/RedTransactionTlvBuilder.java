/*
 * Supplies TlvBuilder with the tag map for this reader by copying the incoming Hashtable into a
 * HashMap, with keys and values unchanged.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.allreader.tlv.TlvBuilder;

public class RedTransactionTlvBuilder extends TlvBuilder {
    @Override
    protected Map<String, String> convertMapTags(Object object) {
        return new HashMap<String, String>((Hashtable) object);
    }
}
