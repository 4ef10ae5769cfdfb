/*
 * Selects the device to connect with no preferred reader, so the inherited rules decide. A single
 * found device is connected at once, and with several the app is asked to choose.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.concrete;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;

/**
 * Device choice of a session authorized by login and password: no device is preferred.
 */
public class ConcreteDeviceSelectionDefaultStrategy extends ConcreteDeviceSelectionAbstractStrategy {

    public ConcreteDeviceSelectionDefaultStrategy(M4BankMposClientInterface clientInterface,
                                                  ProcessDataHolder processDataHolder,
                                                  ServiceDispatcher serviceDispatcher,
                                                  GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void selectDevice(List<String> readersHasBeenFound) {
        // Passing null skips the preferred-device check. An empty list is neither preferred nor of
        // size one, so it reaches the app's selection request as it is.
        selectDevice(readersHasBeenFound, null);
    }
}
