package ru.fenvavo.mpos.library.handling.transactions.connect.concrete;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;

/**
 * Device choice of a session authorized by a card reader: when no device is preferred, the reader
 * last connected (the one the session belongs to) is, if it is found.
 */
public class ConcreteDeviceSelectionReaderLoginStrategy extends ConcreteDeviceSelectionAbstractStrategy {

    public ConcreteDeviceSelectionReaderLoginStrategy(M4BankMposClientInterface clientInterface,
                                                      ProcessDataHolder processDataHolder,
                                                      ServiceDispatcher serviceDispatcher,
                                                      GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void selectDevice(List<String> readersHasBeenFound) {
        selectDevice(readersHasBeenFound, null);
    }

    @Override
    protected void selectDevice(List<String> readersHasBeenFound, String preferredReader) {
        super.selectDevice(readersHasBeenFound,
                preferredReader != null ? preferredReader : CurrentReaderHolder.getInstance().getReaderId());
    }
}
