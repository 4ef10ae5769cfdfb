/*
 * Builds an Aisino A80 card reader by forwarding the context, handler and terminal config
 * unchanged to CardReaderAisinoA80.newInstance.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinoA80;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

public class CardReaderAisinoA80Builder {
    /**
     * Declared return type is CardReader, so callers can swap this builder for another without
     * touching code that uses the reader.
     */
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler handler,
                                    TerminalConfig terminalConfig) {
        return CardReaderAisinoA80.newInstance(context,
                handler, terminalConfig);
    }
}
