/*
 * Entry point for building the test reader, returned as the general CardReader type so callers
 * handle it like any other reader.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderTest;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Static factory only: passes its arguments unchanged to CardReaderTest.newInstance.
 */
public class CardReaderTestBuilder {
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler handler) {
        return CardReaderTest.newInstance(context, handler);
    }
}
