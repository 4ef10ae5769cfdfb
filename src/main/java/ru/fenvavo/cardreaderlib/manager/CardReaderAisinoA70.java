/*
 * Registers an Aisino A70 variant that reuses all reader behaviour of CardReaderAisinoA90 and adds
 * only its own vendor match patterns. Instances come only from newInstance, because the
 * constructor is private.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.enums.VendorInformationType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

public class CardReaderAisinoA70 extends CardReaderAisinoA90 {

    /**
     * Both patterns ignore case through (?i). The DEVICE pattern has no .* around A70, but the
     * MODEL pattern does, so only MODEL accepts text on either side.
     */
    public static final Map<VendorInformationType, String> VendorCheckPatterns = new HashMap<VendorInformationType, String>() {{
        put(VendorInformationType.DEVICE, "(?i)A70");
        put(VendorInformationType.MODEL, "(?i).*A70.*");
    }};

    private CardReaderAisinoA70(Context context, CardReaderConnectionHandler cardReaderConnectionHandler, TerminalConfig terminalConfig) {
        super(context, cardReaderConnectionHandler, terminalConfig);

    }

    /**
     * The factory forwards all arguments unchanged.
     */
    public static CardReaderAisinoA70 newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler, TerminalConfig terminalConfig) {
        return new CardReaderAisinoA70(context, cardReaderConnectionHandler, terminalConfig);
    }
}
