/*
 * Entry point for building an Aisino A90 reader. It hands the reader back as the general
 * CardReader type, so callers need not name the concrete class.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinoA90;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Static factory only: passes its arguments unchanged to CardReaderAisinoA90.newInstance.
 */
public class CardReaderAisinoA90Builder {
    /**
     * Unlike the Roam builders, it also takes a TerminalConfig.
     */
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler handler,
                                    TerminalConfig terminalConfig) {
        return CardReaderAisinoA90.newInstance(context, handler, terminalConfig);
    }
}
