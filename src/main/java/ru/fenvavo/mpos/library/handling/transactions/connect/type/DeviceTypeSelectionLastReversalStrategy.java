package ru.fenvavo.mpos.library.handling.transactions.connect.type;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.GetCardReaderForTransactionHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.dto.GetCardReaderForTransactionDto;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

/**
 * Reader type choice of a reversal of the last transaction or a cancel: the type the last
 * transaction was made with is taken without asking when it is registered, and connected at
 * once. Otherwise the choice is the default one.
 */
public class DeviceTypeSelectionLastReversalStrategy extends DeviceTypeSelectionAbstractStrategy {

    public DeviceTypeSelectionLastReversalStrategy(M4BankMposClientInterface clientInterface,
                                                   ProcessDataHolder processDataHolder,
                                                   ServiceDispatcher serviceDispatcher,
                                                   GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    @Override
    public void selectDeviceType(List<Reader> registeredCardReaders) {
        Reader lastReader = registeredCardReaders.size() > 1
                ? findByType(registeredCardReaders, LastTransactionHolder.getInstance().getTypeReader())
                : null;
        if (lastReader == null) {
            super.selectDeviceType(registeredCardReaders);
            return;
        }
        processDataHolder.setCardReaderToUse(lastReader);
        CurrentReaderHolder.getInstance().setCardReaderType(lastReader.getCardReaderType().getCode());
        // The set-device step is done here, so it is skipped in the queue.
        clientInterface.skipCommand();
        serviceDispatcher.setCardReaderToUse(new GetCardReaderForTransactionDto(lastReader.getCardReaderType()),
                new GetCardReaderForTransactionHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, clientInterface));
    }
}
