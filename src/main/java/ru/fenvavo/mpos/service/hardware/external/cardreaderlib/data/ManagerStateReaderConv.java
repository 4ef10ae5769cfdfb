/*
 * Wraps a connection-readers ManagerStateReader and translates this module's types into that
 * library's types on each call. CardReaderConv values pass through CardReaderConverter: forward()
 * on the way in and backward() on the way out. TerminalConfig profiles are turned into the
 * library's form by ExternalTerminalConfigConverter. The wrapper keeps no state of its own apart
 * from the delegate, so every reader or connection setting lives in the wrapped object.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.connectionreaders.activate.ManagerStateReader;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.hardware.configuration.TerminalConfig;
import ru.fenvavo.mpos.service.hardware.converter.ExternalTerminalConfigConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;

public class ManagerStateReaderConv {

    private final ManagerStateReader managerStateReader;

    public ManagerStateReaderConv(ManagerStateReader managerStateReader) {
        this.managerStateReader = managerStateReader;
    }

    public void setConnectionReader(ConnectionReader connectionReader) {

        managerStateReader.setConnectionReader(connectionReader);
    }


    /**
     * One overload takes the profile as a JSON string and a CardReaderConv. The other takes a
     * ReaderType and a TerminalConfig that is converted first.
     */
    public void activateReader(CardReaderConv cardReader, String profileJson) {

        managerStateReader.activateReader(new CardReaderConverter().forward(cardReader), profileJson);
    }

    public void activateReader(ReaderType readerType, TerminalConfig profile) {

        managerStateReader.activateReader(readerType, new ExternalTerminalConfigConverter().convert(profile));
    }

    public CardReaderConv getCardReader() {

        // A new converter is built on each call, and the library's current reader is mapped back
        // to CardReaderConv.
        return new CardReaderConverter().backward(managerStateReader.getCardReader());
    }

    public void setCardReader(CardReaderConv cardReader) {

        managerStateReader.setCardReader(new CardReaderConverter().forward(cardReader));
    }

    public void selectReaderFromList(String readerName) {

        managerStateReader.selectReaderFromList(readerName);
    }
}
