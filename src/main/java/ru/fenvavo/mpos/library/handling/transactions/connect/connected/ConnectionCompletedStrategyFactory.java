/*
 * Maps a transaction type to the strategy that runs after the reader connects, and passes the same
 * four collaborators to each one. A new instance is built on every call, and five type values get
 * special handling.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ConnectionCompletedStrategyFactory {

    public static ConnectionCompletedAbstractStrategy create(TransactionTypeConv transactionTypeConv,
                                                         M4BankMposClientInterface clientInterface,
                                                         ProcessDataHolder processDataHolder,
                                                         ServiceDispatcher serviceDispatcher,
                                                         GetCardReaderForTransactionCallbackHandler callbackHandler) {
        // The null check has to come before the switch, because switching on a null enum throws
        // NullPointerException; null gets the default strategy.
        if (transactionTypeConv == null) {
            return new ConnectionCompletedDefaultStrategy(clientInterface, processDataHolder, serviceDispatcher,
                    callbackHandler
            );
        }

        switch (transactionTypeConv) {
            // Both card-data types share one strategy through fall-through, so
            // GET_TRANSACTIONS_LIST_WITH_CARD_DATA also yields
            // ConnectionCompletedGetCardDataStrategy.
            case GET_CARD_DATA:
            case GET_TRANSACTIONS_LIST_WITH_CARD_DATA:
                return new ConnectionCompletedGetCardDataStrategy(clientInterface, processDataHolder, serviceDispatcher,
                        callbackHandler
                );
            // REVERSAL_OF_LAST and CANCEL likewise share one strategy, whose next step depends on
            // isExternalLastReversal.
            case REVERSAL_OF_LAST:
            case CANCEL:
                return new ConnectionCompletedReversalLastOrCancelStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, callbackHandler
                );
            case UPDATE_FIRMWARE:
                return new ConnectionCompletedUpdateFirmwareStrategy(clientInterface, processDataHolder,
                        serviceDispatcher, callbackHandler
                );
            // Any other type falls back to the default strategy, which ends by calling
            // executeNext.
            default:
                return new ConnectionCompletedDefaultStrategy(clientInterface, processDataHolder, serviceDispatcher,
                        callbackHandler
                );
        }
    }
}
