/*
 * Entry point for building a Spire reader, returned as the general CardReader type so callers
 * depend only on that type.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderSpire;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Static factory only: passes its arguments unchanged to CardReaderSpire.newInstance.
 */
public class CardReaderSpireBuilder {
    /**
     * The TerminalConfig is handed on together with the context and connection handler, as in the
     * A90 builder.
     */
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler handler,
                                    TerminalConfig terminalConfig) {
        return CardReaderSpire.newInstance(context, handler, terminalConfig);
    }
}
