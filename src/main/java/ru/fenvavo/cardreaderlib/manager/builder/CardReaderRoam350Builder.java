/*
 * Entry point for building a Roam 350 reader, returned as the general CardReader type so callers
 * depend only on that type.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam350;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Static factory only: passes its arguments unchanged to CardReaderRoam350.newInstance.
 */
public class CardReaderRoam350Builder {
    /**
     * Needs only a context and a connection handler.
     */
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler handler) {
        return CardReaderRoam350.newInstance(context, handler);
    }
}
