/*
 * Post-connection step for reversal of the last transaction and for cancel. It always reports that
 * reader acquisition is finished, then branches on isExternalLastReversal.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ConnectionCompletedReversalLastOrCancelStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedReversalLastOrCancelStrategy(M4BankMposClientInterface clientInterface,
                                                           ProcessDataHolder processDataHolder,
                                                           ServiceDispatcher serviceDispatcher,
                                                           GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(ReaderInfoConv readerInfo) {
        callbackHandler.onCardReaderForTransactionGettingCompleted();

        // For an external last reversal, the reader details are stored and the flow continues
        // through executeNext. Otherwise the reader details are not stored and tryToExecuteNext is
        // used instead. Neither branch saves last-transaction information.
        if (processDataHolder.isExternalLastReversal()) {
            appendInformationReaderInTransactionData(readerInfo);
            clientInterface.executeNext();
        } else {
            clientInterface.tryToExecuteNext();
        }
    }
}
