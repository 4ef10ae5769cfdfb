/*
 * Turns two yes/no inputs into one of four concrete device selection strategies: the session kind,
 * fixed when the factory is made, and whether the transaction type is REVERSAL_OF_LAST or CANCEL.
 * The four collaborators go unchanged into a new strategy on each create call. The session flag is
 * the only state, so one factory can serve any number of create calls.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.concrete.factory;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionAbstractStrategy;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionDefaultStrategy;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionLastReversalReaderLoginStrategy;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionLastReversalStrategy;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.ConcreteDeviceSelectionReaderLoginStrategy;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Picks the device choice strategy by the kind of session (reader login or not) and by the
 * transaction type: a reversal of the last transaction or a cancel must run on the reader of that
 * transaction.
 */
public class ConcreteDeviceSelectionFactory {

    /**
     * Set once through createFactory and never changed, so a session of the other kind needs its
     * own factory.
     */
    private final boolean isReaderLogin;

    /**
     * Private, so instances come only from createFactory.
     */
    private ConcreteDeviceSelectionFactory(boolean isReaderLogin) {
        this.isReaderLogin = isReaderLogin;
    }

    public static ConcreteDeviceSelectionFactory createFactory(boolean isReaderLogin) {
        return new ConcreteDeviceSelectionFactory(isReaderLogin);
    }

    public ConcreteDeviceSelectionAbstractStrategy create(TransactionTypeConv transactionType,
                                                          M4BankMposClientInterface clientInterface,
                                                          ProcessDataHolder processDataHolder,
                                                          ServiceDispatcher serviceDispatcher,
                                                          GetCardReaderForTransactionCallbackHandler callbackHandler) {
        // A null or any other type compares false with both constants and counts as a new
        // operation.
        boolean lastReversal = transactionType == TransactionTypeConv.REVERSAL_OF_LAST
                || transactionType == TransactionTypeConv.CANCEL;
        // Example: isReaderLogin true with CANCEL gives
        // ConcreteDeviceSelectionLastReversalReaderLoginStrategy, and true with any other type
        // gives ConcreteDeviceSelectionReaderLoginStrategy.
        if (isReaderLogin) {
            return lastReversal
                    ? new ConcreteDeviceSelectionLastReversalReaderLoginStrategy(clientInterface, processDataHolder, serviceDispatcher, callbackHandler)
                    : new ConcreteDeviceSelectionReaderLoginStrategy(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
        }
        // Reached only outside reader login. REVERSAL_OF_LAST or CANCEL gives
        // ConcreteDeviceSelectionLastReversalStrategy, and every other type gives the default
        // strategy.
        return lastReversal
                ? new ConcreteDeviceSelectionLastReversalStrategy(clientInterface, processDataHolder, serviceDispatcher, callbackHandler)
                : new ConcreteDeviceSelectionDefaultStrategy(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }
}
