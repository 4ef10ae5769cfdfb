/*
 * Supplies TlvBuilder with the tag map for a SoftPay transaction. It takes the reader's BaseEmvTag
 * map and runs it through TransactionTagsConverter, which keys the values by tag-number string.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.allreader.tlv.TlvBuilder;
import ru.fenvavo.cardreaderlib.readers.softpay.CardDataMapSoftPay;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class SoftPayTransactionTlvBuilder extends TlvBuilder {

    @Override
    protected Map<String, String> convertMapTags(Object object) {
        Map<BaseEmvTag, String> rawTags = ((CardDataMapSoftPay) object).getMap();
        return new TransactionTagsConverter().convert(rawTags);
    }

}
