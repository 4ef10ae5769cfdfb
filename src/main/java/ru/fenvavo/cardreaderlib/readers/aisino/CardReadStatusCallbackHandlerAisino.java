/*
 * Adapts status callbacks from the Aisino card-status interface to the library's progress handler,
 * converting each ReadCardStatus into the library's interaction status.
 */
package ru.fenvavo.cardreaderlib.readers.aisino;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.status.CardInteractionStatusConverterAisino;

public class CardReadStatusCallbackHandlerAisino implements CardStatusCallbackHandler {

    private final CardReaderProgressHandler cardReaderProgressHandler;

    public CardReadStatusCallbackHandlerAisino(final CardReaderProgressHandler cardReaderProgressHandler) {
        this.cardReaderProgressHandler = cardReaderProgressHandler;
    }

    @Override
    public void onStatusChanged(final ReadCardStatus status) {
        // Builds a new converter on each call and forwards the converted value straight to the
        // handler on the calling thread.
        cardReaderProgressHandler.onInteractionStatusChanged(new CardInteractionStatusConverterAisino().convert(status));
    }
}
