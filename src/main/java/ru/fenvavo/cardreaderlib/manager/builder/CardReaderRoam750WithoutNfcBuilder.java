package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam750;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Static factory for a Roam 750 used without its contactless interface: the same reader, which
 * reports that it is not contactless.
 */
public class CardReaderRoam750WithoutNfcBuilder {
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler handler) {
        return new CardReaderRoam750(context, handler) {
            @Override
            public boolean isTypeContactLess() {
                return false;
            }
        };
    }
}
