/*
 * Entry point for building a Roam 750 reader, returned as the general CardReader type so callers
 * depend only on that type.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam750;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Static factory only: passes its arguments unchanged to CardReaderRoam750.newInstance.
 */
public class CardReaderRoam750Builder {
    /**
     * CardReaderRoam750WithoutNfcBuilder builds the same class without going through newInstance.
     */
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler handler) {
        return CardReaderRoam750.newInstance(context, handler);
    }
}
