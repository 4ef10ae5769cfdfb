/*
 * Skips tag conversion by overriding createTlv to return the TLV string that the WangPos
 * TransactionCardData already carries.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction;

import ru.fenvavo.cardreaderlib.readers.allreader.tlv.TlvBuilder;
import ru.fenvavo.cardreaderlib.readers.wangpos.TransactionCardData;

public class WangPosTransactionTlvBuilder extends TlvBuilder {

    @Override
    public String createTlv(Object object) {
        return ((TransactionCardData) object).getTlv();
    }

}
