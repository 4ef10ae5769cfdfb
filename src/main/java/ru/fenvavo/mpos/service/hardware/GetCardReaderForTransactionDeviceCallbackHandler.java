/*
 * Turns reader-library connection events into GetCardReaderForTransactionOutputData for the
 * internal handler. On connect it hands over the wrapped reader without querying it. Disconnects
 * and connection failures are reported as errors with no reader, and device lists as success
 * carrying only the list.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;

public class GetCardReaderForTransactionDeviceCallbackHandler implements ConnectionReader {

    private final GetCardReaderForTransactionInternalHandler handler;

    public GetCardReaderForTransactionDeviceCallbackHandler(GetCardReaderForTransactionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConnected(Controller controller) {
        // Here success means connected: the controller is wrapped and returned with no reader
        // information request.
        handler.onResult(new GetCardReaderForTransactionOutputData(
                ResultType.SUCCESSFUL,
                null,
                new ArrayList<>(),
                new CardReaderConverter().backward(controller)
        ));
    }

    @Override
    public void onDisconnected(Controller controller) {
        handler.onResult(new GetCardReaderForTransactionOutputData(
                ResultType.WITH_ERROR,
                "disconnected",
                new ArrayList<>(),
                null
        ));
    }

    @Override
    public void onConnectedError(Controller controller) {
        // The held reader type is cleared before the error is reported.
        CurrentReaderHolder.getInstance().clearCardReaderType();
        handler.onResult(new GetCardReaderForTransactionOutputData(
                ResultType.WITH_ERROR,
                "unable to connect",
                new ArrayList<>(),
                null
        ));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // The reader is null here, so only the device list is carried.
        handler.onResult(new GetCardReaderForTransactionOutputData(
                ResultType.SUCCESSFUL,
                null,
                list,
                null
        ));
    }

}
