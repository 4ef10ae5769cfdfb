/*
 * Skips tag conversion entirely by overriding createTlv to return the TLV string the test reader's
 * CardData already holds.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.TlvBuilder;

public class TestReaderTransactionTlvBuilder extends TlvBuilder {

    @Override
    public String createTlv(Object data) {
        CardData cardData = (CardData) data;
        return cardData.getTlv();
    }
}
