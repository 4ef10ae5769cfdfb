/*
 * Builds an Aisino A70 card reader by passing the context, connection handler and terminal config
 * unchanged to CardReaderAisinoA70.newInstance.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinoA70;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

public class CardReaderAisinoA70Builder {
    /**
     * Returns the general CardReader type, so callers hold only the interface and never the
     * concrete reader class.
     */
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler cardReaderConnectionHandler,
                                    TerminalConfig terminalConfig) {
        return CardReaderAisinoA70.newInstance(context,
                cardReaderConnectionHandler, terminalConfig);
    }
}
