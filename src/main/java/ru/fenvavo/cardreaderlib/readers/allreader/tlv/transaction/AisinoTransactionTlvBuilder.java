/*
 * Supplies TlvBuilder with the tag map for an Aisino transaction. It takes the reader's BaseEmvTag
 * map and runs it through TransactionTagsConverter, which keys the values by tag-number string.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.aisino.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.TlvBuilder;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class AisinoTransactionTlvBuilder extends TlvBuilder {

    @Override
    protected Map<String, String> convertMapTags(Object object) {
        Map<BaseEmvTag, String> rawTags = ((CardDataMapAisino) object).getMap();
        return new TransactionTagsConverter().convert(rawTags);
    }
}
