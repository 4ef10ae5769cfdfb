/*
 * Handles the result of reading card reader information. When the result lists devices, the user
 * is asked to pick one; otherwise the mapped result is reported first. On success the reader
 * details are saved, and the next step depends on the callback's type: a registration callback is
 * asked for login and password, and an add-reader callback gets a final request built from
 * processDataHolder and sent through the service dispatcher with a new final-request handler. On
 * failure, process data is cleared, the client is cancelled, and completion is reported.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.handling.cardreader.AddAdditionalCardReaderFinalRequestHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SelectReaderResultMapper;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;
import ru.fenvavo.mpos.service.result.ReaderInformation;
import ru.fenvavo.mpos.service.result.Result;

public class GetCardReaderInformationHandlerImpl implements GetCardReaderInformationHandler {

    private final ServiceDispatcher serviceDispatcher;

    private final GetCardReaderInformationCallbackHandler callbackHandler;

    private final ProcessDataHolder processDataHolder;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public GetCardReaderInformationHandlerImpl(ServiceDispatcher serviceDispatcher, GetCardReaderInformationCallbackHandler callbackHandler, ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        this.serviceDispatcher = serviceDispatcher;
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(GetCardReaderInformationResult result) {
        // Mapping runs even when the device-list branch below does not use the mapped result.
        Result resultTransformed = new SelectReaderResultMapper().transform(result);
        // A null device list is treated the same as an empty one.
        if (result.getDeviceList() != null && !result.getDeviceList().isEmpty()) {
            callbackHandler.onDeviceToConnectSelectionRequested(result.getDeviceList());
        } else {
            callbackHandler.onGettingCardReaderInformationCompleted(resultTransformed);
            if (resultTransformed.getResultType() == ResultType.SUCCESSFUL) {
                // Stored before the callback type is checked, so the add-reader branch can read
                // the key serial number and firmware version back from processDataHolder.
                processDataHolder.setCardReaderInformation(new ReaderInformation(
                        result.getSerialNumber(),
                        result.getCardReaderInformation().getVersions(),
                        result.getKeySerialNumber(),
                        result.getFirmwareInformation()
                ));

                // If the callback implements both interfaces, the registration path wins. A
                // callback implementing neither gets only the completion call above.
                if (callbackHandler instanceof RegisterCallbackHandler)
                    ((RegisterCallbackHandler) callbackHandler).onLoginAndPasswordRequested();
                else if (callbackHandler instanceof AddAdditionalCardReaderCallbackHandler) {
                    CardReaderInformationDto cardReaderInformationDto = new CardReaderInformationDto()
                            .code(processDataHolder.getCardReaderCode())
                            .pin(processDataHolder.getCardReaderPin())
                            .login(processDataHolder.getLogin())
                            .session(processDataHolder.getSession())
                            .serialNumber(processDataHolder.getCardReaderSerialNumber())
                            .keySerialNumber(processDataHolder.getCardReaderInformation().getKsn())
                            .firmwareInformation(processDataHolder.getCardReaderInformation().getFirmwareVersion());

                    serviceDispatcher.sendFinalDataInAddAdditionalCardReader(
                            cardReaderInformationDto,
                            new AddAdditionalCardReaderFinalRequestHandlerImpl((AddAdditionalCardReaderCallbackHandler) callbackHandler, processDataHolder)
                    );
                }
            } else {
                // Process data is cleared and the client cancelled before the callback sees the
                // failed result.
                processDataHolder.clearAllData();
                m4BankMposClientInterface.cancel();
                callbackHandler.onCompleted(resultTransformed);
            }
        }
    }
}
