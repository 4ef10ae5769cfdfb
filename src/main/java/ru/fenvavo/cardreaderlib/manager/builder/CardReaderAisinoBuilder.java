/*
 * Entry point for building an Aisino reader, returned as the general CardReader type so callers
 * depend only on that type.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisino;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Static factory only: passes its arguments unchanged to CardReaderAisino.newInstance.
 */
public class CardReaderAisinoBuilder {
    /**
     * Takes no TerminalConfig, unlike the A90 builder.
     */
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler handler) {
        return CardReaderAisino.newInstance(context, handler);
    }
}
