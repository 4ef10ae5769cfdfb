/*
 * Builds a SoftPay card reader by forwarding every argument as given to
 * CardReaderSoftPay.newInstance and returning it typed as the general CardReader interface.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.database.ObjectDatabase;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderSoftPay;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.pin.ExternalPinFormProvider;

public class CardReaderSoftPayBuilder {
    /**
     * Unlike the Aisino builders, this one also needs an ObjectDatabase and an
     * ExternalPinFormProvider, so a caller must have both ready before creating the reader.
     */
    public static CardReader create(Context context,
                                    CardReaderConnectionHandler connectionHandler,
                                    ObjectDatabase database,
                                    ExternalPinFormProvider pinFormProvider,
                                    TerminalConfig terminalConfig) {
        return CardReaderSoftPay.newInstance(context,
                connectionHandler,
                database,
                pinFormProvider,
                terminalConfig);
    }
}
