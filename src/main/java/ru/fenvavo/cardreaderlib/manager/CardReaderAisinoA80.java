/*
 * Registers an Aisino A80 variant that takes all reader behaviour from CardReaderAisinoA90 and
 * adds only its vendor match patterns. Callers build it through newInstance, since the constructor
 * is private.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.enums.VendorInformationType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

public class CardReaderAisinoA80 extends CardReaderAisinoA90 {

    /**
     * Both patterns wrap A80 in .* and use (?i), so the lower-case a80 and upper-case A80
     * spellings match the same text.
     */
    public static final Map<VendorInformationType, String> VendorCheckPatterns = new HashMap<VendorInformationType, String>() {{
        put(VendorInformationType.DEVICE, "(?i).*a80.*");
        put(VendorInformationType.MODEL,  "(?i).*A80.*");
    }};

    private CardReaderAisinoA80(Context context, CardReaderConnectionHandler cardReaderConnectionHandler, TerminalConfig terminalConfig) {
        super(context, cardReaderConnectionHandler, terminalConfig);
    }

    /**
     * The factory passes its arguments straight to the private constructor.
     */
    public static CardReaderAisinoA80 newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler, TerminalConfig terminalConfig) {
        return new CardReaderAisinoA80(context, cardReaderConnectionHandler, terminalConfig);
    }
}
