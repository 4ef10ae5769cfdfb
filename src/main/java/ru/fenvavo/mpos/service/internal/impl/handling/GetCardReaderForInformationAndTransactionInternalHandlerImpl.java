/*
 * Logs the device list and passes a card-reader lookup result on to a
 * GetCardReaderForTransactionHandler as a GetCardReaderForTransactionResult.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.GetCardReaderForInformationAndTransactionInternalHandler;
import ru.fenvavo.mpos.service.hardware.GetCardReaderInformationAndTransactionOutputData;

public class GetCardReaderForInformationAndTransactionInternalHandlerImpl implements GetCardReaderForInformationAndTransactionInternalHandler {

    private final GetCardReaderForTransactionHandler handler;

    public GetCardReaderForInformationAndTransactionInternalHandlerImpl(GetCardReaderForTransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(GetCardReaderInformationAndTransactionOutputData data) {
        Logger.d("///GetCardReaderForInformationAndTransactionInternalHandlerImpl" + data.getDeviceList());
        // Each call puts a new empty list in the third position; the device list, card reader and
        // reader information are passed as received, so null values reach the handler unchanged.
        handler.handle(new GetCardReaderForTransactionResult(
                data.getResultType(),
                data.getDescription(),
                new ArrayList<>(),
                data.getDeviceList(),
                data.getCardReader(),
                data.getCardReaderInformation()
        ));
    }

}
