package ru.fenvavo.mpos.library.handling.transactions.connect.concrete;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

/**
 * Chooses, among the devices found for the chosen reader type, the one to connect to. A preferred
 * device that is found, or the only device found, is connected at once (the select step is then
 * skipped); otherwise the app is asked to pick one.
 */
public abstract class ConcreteDeviceSelectionAbstractStrategy {

    protected final M4BankMposClientInterface clientInterface;
    protected final ProcessDataHolder processDataHolder;
    protected final ServiceDispatcher serviceDispatcher;
    protected final GetCardReaderForTransactionCallbackHandler callbackHandler;

    public ConcreteDeviceSelectionAbstractStrategy(M4BankMposClientInterface clientInterface,
                                                   ProcessDataHolder processDataHolder,
                                                   ServiceDispatcher serviceDispatcher,
                                                   GetCardReaderForTransactionCallbackHandler callbackHandler) {
        this.clientInterface = clientInterface;
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.callbackHandler = callbackHandler;
    }

    public abstract void selectDevice(List<String> readersHasBeenFound);

    /**
     * @param preferredReader device to connect when it is among those found; may be null
     */
    protected void selectDevice(List<String> readersHasBeenFound, String preferredReader) {
        if (preferredReader != null && readersHasBeenFound.contains(preferredReader)) {
            startConnection(preferredReader);
        } else if (readersHasBeenFound.size() == 1) {
            startConnection(readersHasBeenFound.get(0));
        } else {
            callbackHandler.onDeviceToConnectSelectionRequested(readersHasBeenFound);
        }
    }

    /**
     * Connects the device and skips the select step, which would otherwise wait for the app.
     */
    protected void startConnection(String reader) {
        callbackHandler.onConnectingProcessStarted(reader);
        processDataHolder.setSelectedCardReader(reader);
        // Skipped first: a reader that connects at once (the test reader) reports completion, and
        // so takes the next step, before selectCardReader returns.
        clientInterface.skipCommand();
        serviceDispatcher.selectCardReader(new SelectCardReaderDto(reader, processDataHolder.getDeviceToUse()));
    }

    /**
     * Serial number of the reader the last transaction was made on; null or empty when unknown.
     */
    protected String getSerialNumberReader() {
        return LastTransactionHolder.getInstance().getSerialNumberReader();
    }

    /**
     * The found device named by the serial number (a device name holds the reader's serial
     * number), or null.
     */
    protected String getLastReader(List<String> readersHasBeenFound, String serialNumberReader) {
        if (!EmptyUtils.isNotEmpty(serialNumberReader)) {
            return null;
        }
        for (String reader : readersHasBeenFound) {
            if (reader != null && reader.contains(serialNumberReader)) {
                return reader;
            }
        }
        return null;
    }
}
