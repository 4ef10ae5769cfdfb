/*
 * Handles reader-library connection events when only the reader's information is wanted. On
 * connect it wraps the controller and requests the information through the wrapper. In every
 * outcome it force-disconnects first and reports to the internal handler only from the disconnect
 * callback. The result therefore carries the information but no reader. Disconnect and
 * connection-failure events report errors, and a device list is reported as success with only the
 * list.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ReaderInfoStatusTransactionHandlerConv;

public class GetCardReaderInformationDeviceCallbackHandler implements ConnectionReader {

    private final GetCardReaderInformationInternalHandler handler;

    public GetCardReaderInformationDeviceCallbackHandler(GetCardReaderInformationInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConnected(Controller controller) {
        // The information request and all later disconnects go through this wrapper rather than
        // the raw controller.
        final CardReaderConv cardReaderConv = new CardReaderConverter().backward(controller);

        cardReaderConv.getCardReaderInformation(new ReaderInfoStatusTransactionHandlerConv() {
            @Override
            public void success(ReaderInfoConv readerInfoConv) {
                // The result is sent only from onCardReaderForceDisconnected, so the handler hears
                // nothing until that callback fires; the second argument is passed as null.
                cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onResult(new GetCardReaderInformationOutputData(
                                ResultType.SUCCESSFUL,
                                null,
                                new ArrayList<>(),
                                readerInfoConv
                        ));
                    }
                }, null);
            }

            @Override
            public void error(ErrorEnumInterfaceConv errorEnumInterfaceConv) {
                cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        // The error text is the final description from the converted error, and no
                        // reader information is sent.
                        handler.onResult(new GetCardReaderInformationOutputData(
                                ResultType.WITH_ERROR,
                                errorEnumInterfaceConv.getFinalDescriptionError(),
                                new ArrayList<>(),
                                null
                        ));
                    }
                }, null);
            }

            @Override
            public void unsupportedMethod() {
                cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        // An unsupported request is reported as WITH_EXCEPTION with no text and no
                        // information, after disconnecting as the other branches do.
                        handler.onResult(new GetCardReaderInformationOutputData(
                                ResultType.WITH_EXCEPTION,
                                null,
                                new ArrayList<>(),
                                null
                        ));
                    }
                }, null);
            }
        });
    }

    @Override
    public void onDisconnected(Controller controller) {
        // A disconnect reported by the library gives WITH_ERROR with the text "disconnected" and
        // no information.
        handler.onResult(new GetCardReaderInformationOutputData(
                ResultType.WITH_ERROR,
                "disconnected",
                new ArrayList<>(),
                null
        ));
    }

    @Override
    public void onConnectedError(Controller controller) {
        // Clears the held reader type before reporting the connection failure.
        CurrentReaderHolder.getInstance().clearCardReaderType();
        handler.onResult(new GetCardReaderInformationOutputData(
                ResultType.WITH_ERROR,
                "unable to connect",
                new ArrayList<>(),
                null
        ));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // A device list arrives as SUCCESSFUL with null information, which is how callers tell it
        // apart from a real information result.
        handler.onResult(new GetCardReaderInformationOutputData(
                ResultType.SUCCESSFUL,
                null,
                list,
                null
        ));
    }

}
