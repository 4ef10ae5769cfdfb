package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;

/**
 * What the reader reports when it completes a transaction: what is still to be done, the TLV
 * data and how far the card processing got.
 */
public class CompletionTransactionDataConv {

    private final CompleteActionConv completeAction;
    private final String tlv;
    private final CardReaderProcessStateConv cardReaderProcessState;

    public CompletionTransactionDataConv(CompleteActionConv completeAction, String tlv,
                                         CardReaderProcessStateConv cardReaderProcessState) {
        this.completeAction = completeAction;
        this.tlv = tlv;
        this.cardReaderProcessState = cardReaderProcessState;
    }

    public CompleteActionConv getCompleteAction() {
        return completeAction;
    }

    public String getTlv() {
        return tlv;
    }

    public CardReaderProcessStateConv getCardReaderProcessState() {
        return cardReaderProcessState;
    }
}
