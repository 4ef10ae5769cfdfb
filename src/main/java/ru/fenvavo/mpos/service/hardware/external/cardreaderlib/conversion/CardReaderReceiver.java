/*
 * Collects a Controller through saveCardReader so that CardReaderConverter, after passing it to
 * CardReaderTransporter.load, can read the package-private field directly.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;

public class CardReaderReceiver {

    Controller cardReader;

    public void saveCardReader(final Controller cardReader) {
        this.cardReader = cardReader;
    }

}
