/*
 * Adds nothing to the parent, so a single registered reader type is taken directly and otherwise
 * the app is asked to choose. The factory returns it for every type except REVERSAL_OF_LAST and
 * CANCEL.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.type;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;

/**
 * Reader type choice of a new operation.
 */
public class DeviceTypeSelectionDefaultStrategy extends DeviceTypeSelectionAbstractStrategy {

    public DeviceTypeSelectionDefaultStrategy(M4BankMposClientInterface clientInterface,
                                              ProcessDataHolder processDataHolder,
                                              ServiceDispatcher serviceDispatcher,
                                              GetCardReaderForTransactionCallbackHandler callbackHandler) {
        // The four collaborators are only stored by the parent.
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }
}
