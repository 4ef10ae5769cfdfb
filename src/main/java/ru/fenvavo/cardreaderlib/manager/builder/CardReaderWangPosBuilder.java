/*
 * Entry point for building a WangPos reader, returned as the general CardReader type so callers
 * depend only on that type.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderWangPos;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Static factory only: passes its arguments unchanged to CardReaderWangPos.newInstance.
 */
public class CardReaderWangPosBuilder {
    /**
     * Takes only a context and a connection handler.
     */
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler handler) {
        return CardReaderWangPos.newInstance(context, handler);
    }
}
