package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * Finding and connecting the card reader an operation runs on.
 */
public interface GetCardReaderForTransactionCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T> {

    /**
     * Several devices answer: the app picks one (selectCardReader).
     */
    void onDeviceToConnectSelectionRequested(List<String> devices);

    /**
     * Several registered readers: the app picks one (setCardReaderToUse).
     */
    void onDeviceToUseSelectionRequested(List<Reader> readers);

    void onNoBoundedDevicesFound();

    void onConnectingProcessStarted(String device);

    void onCardReaderForTransactionGettingCompleted();

    void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean isDisconnectedOnInterfaceSelection, String message);
}
