/*
 * Converts between the service-side CardReaderConv and the library's Controller. Going forward,
 * the Controller is not read from the wrapper directly but collected through a CardReaderReceiver
 * passed to CardReaderTransporter.load. Going back, the Controller is simply wrapped in a new
 * CardReaderConv.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderTransporter;

public class CardReaderConverter implements ConverterDuo<CardReaderConv, Controller> {

    @Override
    public Controller forward(CardReaderConv cardReaderConv) {
        if (cardReaderConv == null) {
            return null;
        }

        // The receiver's field starts as null, so if load never calls saveCardReader this method
        // returns null.
        final CardReaderReceiver receiver = new CardReaderReceiver();

        new CardReaderTransporter(cardReaderConv).load(receiver);

        return receiver.cardReader;
    }

    @Override
    public CardReaderConv backward(Controller controller) {
        if (controller == null) {
            return null;
        }

        return new CardReaderConv(controller);
    }

}
