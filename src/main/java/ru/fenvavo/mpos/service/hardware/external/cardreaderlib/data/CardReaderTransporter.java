/*
 * Hands the library Controller wrapped by a CardReaderConv to a CardReaderReceiver, reading the
 * package-private field directly so the controller leaves this layer unconverted.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderReceiver;

public class CardReaderTransporter {
    private Controller transportedCardReader;

    public CardReaderTransporter(CardReaderConv cardReaderConv){
        transportedCardReader = cardReaderConv.cardReader;
    }

    /**
     * Can be called any number of times; each call saves the same controller.
     */
    public void load(CardReaderReceiver cardReaderReceiver){
        cardReaderReceiver.saveCardReader(transportedCardReader);
    }
}
