/*
 * Runs one read of the card's common data on the Roam controller and reports the outcome through
 * handlers given at construction. The progress handler is first told to ask for the card. The read
 * then starts with a callback adapted by RoamStatusRoamCallbackHandlerConverter. That callback
 * sends a success to the internal handler and a failure to the status handler. Beyond these final
 * references the class keeps no state.
 */
package ru.fenvavo.cardreaderlib.readers.roam.manager;

import com.example.dmitry.roamlib.external.enums.Parameter;
import com.example.dmitry.roamlib.manager.handler.input.ControllerRoam;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoamBuilder;
import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion.RoamStatusRoamCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseInternalHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardDataRoam;

/**
 * Reads only the card's own data (number, holder, expiry) on a Roam reader, without a payment:
 * the answer goes to the internal handler as common card data.
 */
public class SimpleCardReadingController {
    private final CardReaderResponseInternalHandler internalHandler;
    private final CardReaderProgressHandler progressHandler;
    private final CardDataStatusTransactionHandler statusHandler;
    private final ControllerRoam controllerRoam;

    public SimpleCardReadingController(CardReaderResponseInternalHandler internalHandler,
                                       CardReaderProgressHandler progressHandler,
                                       CardDataStatusTransactionHandler statusHandler,
                                       ControllerRoam controllerRoam) {
        this.internalHandler = internalHandler;
        this.progressHandler = progressHandler;
        this.statusHandler = statusHandler;
        this.controllerRoam = controllerRoam;
    }

    /**
     * Returns nothing; the card data or the error arrives only through the handlers, when
     * controllerRoam calls back.
     */
    public void getCommonCardData() {
        progressHandler.onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.PRESENT_CARD);
        controllerRoam.readCommonCardData(new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
            @Override
            @SuppressWarnings("unchecked")
            public void success(Object returnValue) {
                // The object is built from two nulls first, so a success whose value is not a Map
                // still reaches the internal handler, though it is never filled from the reader's
                // answer.
                CommonCardDataRoam commonCardData = new CommonCardDataRoam(null, null);
                if (returnValue instanceof Map) {
                    commonCardData.createWithObject((Map<Parameter, Object>) returnValue);
                }
                internalHandler.onReceiveCommonCardData(commonCardData);
            }

            @Override
            public void error(ErrorCode errorCode, Object returnValue, Command command) {
                // The reader's return value is ignored on error; the Roam error code and the
                // failed command become the all-reader error enum before the status handler sees
                // it.
                statusHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum());
            }
        }));
    }
}
