/*
 * Carries a single CardReaderConv reference, which is read and replaced through a getter and
 * setter that do no checks.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * The reader a card is to be read with.
 */
public class CurrentCardReaderDto extends DataTransferObject {

    /**
     * Null until setCardReader is first called.
     */
    private CardReaderConv cardReader;

    public CardReaderConv getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReaderConv cardReader) {
        this.cardReader = cardReader;
    }

}
