/*
 * Default post-connection step: it stores the reader details, tells the caller that reader
 * acquisition is finished, records the reader as the last one used, and then advances the client
 * to its next step.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ConnectionCompletedDefaultStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedDefaultStrategy(M4BankMposClientInterface clientInterface,
                                              ProcessDataHolder processDataHolder,
                                              ServiceDispatcher serviceDispatcher,
                                              GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(ReaderInfoConv readerInfo) {
        // A null readerInfo is tolerated here and only skips the update to processDataHolder.
        appendInformationReaderInTransactionData(readerInfo);
        callbackHandler.onCardReaderForTransactionGettingCompleted();
        // Saved after the callback and before executeNext, so the last-reader record exists before
        // the next step starts.
        saveLastTransactionInformation();
        clientInterface.executeNext();
    }
}
