/*
 * Post-connection step for firmware updates. Like the default strategy, it stores the reader
 * details, reports that reader acquisition is finished and saves last-transaction information.
 * Instead of calling executeNext, it builds a transaction DTO from processDataHolder and starts
 * performTransaction on the dispatcher with an UpdateFirmwareFlowHandlerImpl.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.UpdateFirmwareFlowHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDtoCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ConnectionCompletedUpdateFirmwareStrategy extends ConnectionCompletedAbstractStrategy {

    public ConnectionCompletedUpdateFirmwareStrategy(M4BankMposClientInterface clientInterface,
                                                  ProcessDataHolder processDataHolder,
                                                  ServiceDispatcher serviceDispatcher,
                                                  GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void performTransaction(ReaderInfoConv readerInfo) {
        appendInformationReaderInTransactionData(readerInfo);
        callbackHandler.onCardReaderForTransactionGettingCompleted();
        saveLastTransactionInformation();

        // collectDtoForTransaction runs after the reader details are stored, so it sees the
        // updated holder. callbackHandler must implement UpdateFirmwareCallbackHandler, or the
        // cast throws ClassCastException.
        serviceDispatcher.performTransaction(
                new TransactionDtoCollector().collectDtoForTransaction(processDataHolder),
                new UpdateFirmwareFlowHandlerImpl(
                        (UpdateFirmwareCallbackHandler) callbackHandler, processDataHolder, clientInterface));
    }
}
