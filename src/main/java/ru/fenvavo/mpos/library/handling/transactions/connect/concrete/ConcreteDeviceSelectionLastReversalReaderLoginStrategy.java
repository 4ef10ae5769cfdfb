/*
 * Picks the card reader for reversing the last transaction in a login-style flow. The selectDevice
 * method looks among the found readers for the one recorded as last used, and connects to it on a
 * match. When a serial number is recorded but that reader is absent, it wipes the stored
 * last-transaction state, reports a wrong terminal and cancels. With no recorded serial number, it
 * defers to the parent's general selection.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.concrete;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public class ConcreteDeviceSelectionLastReversalReaderLoginStrategy extends ConcreteDeviceSelectionReaderLoginStrategy {

    public ConcreteDeviceSelectionLastReversalReaderLoginStrategy(M4BankMposClientInterface clientInterface,
                                                                  ProcessDataHolder processDataHolder,
                                                                  ServiceDispatcher serviceDispatcher,
                                                                  GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void selectDevice(List<String> readersHasBeenFound) {
        final String serialNumberReader = getSerialNumberReader();
        String cardReaderFound = getLastReader(readersHasBeenFound, serialNumberReader);

        if (cardReaderFound != null) {
            startConnection(cardReaderFound);
        } else if (EmptyUtils.isNotEmpty(serialNumberReader)) {
            // All three pieces of stored state are cleared before the callback, so the holder has
            // no last-transaction record by the time onWrongTerminal runs.
            LastTransactionHolder.getInstance().setInformationReader(null, null);
            LastTransactionHolder.getInstance().setLastTransaction(null);
            LastTransactionHolder.getInstance().setLastReversalData(null);

            ((LastReversalCardPaymentCallbackHandler) callbackHandler).onWrongTerminal();
            // callbackHandler must implement LastReversalCardPaymentCallbackHandler for the cast
            // above to succeed; cancel then stops the flow.
            clientInterface.cancel();
        } else {
            super.selectDevice(readersHasBeenFound, null);
        }
    }
}
