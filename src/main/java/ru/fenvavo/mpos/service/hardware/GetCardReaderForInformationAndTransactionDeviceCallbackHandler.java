/*
 * Receives reader-library connection events when a reader is wanted both for information and for a
 * transaction, and turns each event into one GetCardReaderInformationAndTransactionOutputData for
 * the internal handler. On connect it wraps the controller and asks the reader for its
 * information. It then reports success, error or an unsupported method, each carrying the wrapped
 * reader, and unlike the information-only handler it leaves the reader connected. A disconnect or
 * a connection failure reports an error with a short text and no reader, and a device list is
 * reported as success carrying only the list.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ReaderInfoConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class GetCardReaderForInformationAndTransactionDeviceCallbackHandler implements ConnectionReader {

    /**
     * Each library callback below ends in exactly one onResult call on this handler.
     */
    private final GetCardReaderForInformationAndTransactionInternalHandler handler;

    public GetCardReaderForInformationAndTransactionDeviceCallbackHandler(GetCardReaderForInformationAndTransactionInternalHandler handler) {
        this.handler = handler;
    }


    @Override
    public void onConnected(Controller controller) {
        // Built before the information request so that all three outcomes, error and unsupported
        // included, can hand the connected reader to the caller.
        CardReaderConv cardReader = new CardReaderConverter().backward(controller);
        Logger.i("///onConnected");

        controller.getCardReaderInformation(new ReaderInfoStatusTransactionHandler() {
            @Override
            public void success(ReaderInfo readerInfo) {
                Logger.d("///Reader information has been received: %s", readerInfo.getReaderVersion());
                // Success passes no error text, an empty device list, the wrapped reader and the
                // converted reader information.
                handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                        ResultType.SUCCESSFUL,
                        null,
                        new ArrayList<>(),
                        cardReader,
                        new ReaderInfoConverter().backward(readerInfo)
                ));
            }

            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                Logger.e(
                        "///error: " + errorEnumInterface.getDescription() + "\n"
                                + errorEnumInterface.getInformationReader() + "\n" +
                                errorEnumInterface.getFinalDescriptionError() + "\n" +
                                errorEnumInterface.getOtherErrorReaderDescription()
                );
                // Only the final error description reaches the caller; the other descriptions
                // appear only in the log line above.
                handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                        ResultType.WITH_ERROR,
                        errorEnumInterface.getFinalDescriptionError(),
                        new ArrayList<>(),
                        cardReader,
                        null
                ));
            }

            @Override
            public void unsupportedMethod() {
                Logger.e("///unsupportedMethod");
                // An unsupported information request is reported as WITH_EXCEPTION, but the reader
                // is still passed, so the caller gets the connected reader without reader
                // information.
                handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                        ResultType.WITH_EXCEPTION,
                        null,
                        new ArrayList<>(),
                        cardReader,
                        null
                ));
            }
        });
    }

    @Override
    public void onDisconnected(Controller controller) {
        Logger.w("///onDisconnected");
        // No reader or information is included, so on this WITH_ERROR result the caller receives
        // only the text "disconnected".
        handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                ResultType.WITH_ERROR,
                "disconnected",
                new ArrayList<>(),
                null,
                null
        ));
    }

    @Override
    public void onConnectedError(Controller controller) {
        Logger.e("///onConnectedError");
        // Clears the reader type held in the shared holder before reporting, so the failed type is
        // no longer kept as current.
        CurrentReaderHolder.getInstance().clearCardReaderType();
        handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                ResultType.WITH_ERROR,
                "unable to connect",
                new ArrayList<>(),
                null,
                null
        ));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // A device list arrives as SUCCESSFUL with a null reader and null information; the null
        // reader is what separates it from a successful connection.
        handler.onResult(new GetCardReaderInformationAndTransactionOutputData(
                ResultType.SUCCESSFUL,
                null,
                list,
                null,
                null
        ));
    }
}
