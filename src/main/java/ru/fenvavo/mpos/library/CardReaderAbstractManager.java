package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Base of the managers whose flows hold a set-device and a select-reader step. The app's choice is
 * stored, then the waiting step runs.
 */
public abstract class CardReaderAbstractManager extends AbstractManager implements CardReaderCommonInterface {

    public CardReaderAbstractManager(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                                     Invoker invoker,
                                     ServiceDispatcher serviceDispatcher,
                                     CommandQueue commandQueue,
                                     ProcessDataHolder processDataHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    /**
     * Stores the reader and its type as the last used one, then runs the next step (the set-device
     * step) with the given handler.
     */
    protected void setCardReaderToUse(Reader reader, Handler handler) {
        processDataHolder.setCardReaderToUse(reader);
        if (reader != null && reader.getCardReaderType() != null) {
            CurrentReaderHolder.getInstance().setCardReaderType(reader.getCardReaderType().getCode());
        }
        synchronized (m4BankMposClientInterface) {
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
        }
    }

    /**
     * Stores the device name, then runs the next step (the select-reader step) with the given
     * handler.
     */
    protected void selectCardReader(String cardReaderName, Handler handler) {
        processDataHolder.setSelectedCardReader(cardReaderName);
        synchronized (m4BankMposClientInterface) {
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
        }
    }
}
