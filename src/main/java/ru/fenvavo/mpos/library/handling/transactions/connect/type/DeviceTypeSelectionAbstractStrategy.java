package ru.fenvavo.mpos.library.handling.transactions.connect.type;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * Chooses, among the reader types registered for the merchant, the one the operation runs on. The
 * only registered type is taken at once (the service is already connecting it, so the set-device
 * step is skipped); otherwise the app is asked (setCardReaderToUse), with the last used type
 * offered alone when it is registered.
 */
public abstract class DeviceTypeSelectionAbstractStrategy {

    protected final M4BankMposClientInterface clientInterface;
    protected final ProcessDataHolder processDataHolder;
    protected final ServiceDispatcher serviceDispatcher;
    protected final GetCardReaderForTransactionCallbackHandler callbackHandler;

    public DeviceTypeSelectionAbstractStrategy(M4BankMposClientInterface clientInterface,
                                               ProcessDataHolder processDataHolder,
                                               ServiceDispatcher serviceDispatcher,
                                               GetCardReaderForTransactionCallbackHandler callbackHandler) {
        this.clientInterface = clientInterface;
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.callbackHandler = callbackHandler;
    }

    public void selectDeviceType(List<Reader> registeredCardReaders) {
        if (registeredCardReaders.size() == 1) {
            Reader reader = registeredCardReaders.get(0);
            processDataHolder.setCardReaderToUse(reader);
            CurrentReaderHolder.getInstance().setCardReaderType(reader.getCardReaderType().getCode());
            clientInterface.skipCommand();
            return;
        }
        processDataHolder.setRegisteredCardReaders(registeredCardReaders);
        Reader lastUsed = findByType(registeredCardReaders, CurrentReaderHolder.getInstance().getCardReaderType());
        if (lastUsed != null) {
            List<Reader> offered = new java.util.ArrayList<>();
            offered.add(lastUsed);
            callbackHandler.onDeviceToUseSelectionRequested(offered);
        } else {
            callbackHandler.onDeviceToUseSelectionRequested(registeredCardReaders);
        }
    }

    /**
     * First reader of the given type code, or null (also for a null code).
     */
    protected Reader findByType(List<Reader> readers, String cardReaderType) {
        if (cardReaderType == null) {
            return null;
        }
        for (Reader reader : readers) {
            if (reader.getCardReaderType() != null && cardReaderType.equals(reader.getCardReaderType().getCode())) {
                return reader;
            }
        }
        return null;
    }
}
