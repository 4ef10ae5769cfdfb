/*
 * Takes the service's answer to a card-reader lookup for a transaction and routes it to the next
 * connection step. A successful answer is checked in a fixed order. Registered readers lead to
 * device-type selection, and connected devices lead to concrete device selection. When there is no
 * reader at all, the client is cancelled. A single reader gets its configuration loaded and the
 * transaction started. Any other result type goes to the disconnecting handler. Each instance
 * captures an operation id when it is constructed and ignores results once the global holder no
 * longer contains that id.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.factory.ConcreteDeviceSelectionFactory;
import ru.fenvavo.mpos.library.handling.transactions.connect.connected.ConnectionCompletedStrategyFactory;
import ru.fenvavo.mpos.library.handling.transactions.connect.type.DeviceTypeSelectionStrategyFactory;
import ru.fenvavo.mpos.library.internal.CardReaderDisconnectingHandler;
import ru.fenvavo.mpos.library.internal.CardReaderDisconnectingHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public class GetCardReaderForTransactionHandlerImpl implements GetCardReaderForTransactionHandler {
    /**
     * Fixed at construction; handle compares it with the global id holder to tell whether the
     * operation this handler was built for is still running.
     */
    private final OperationId operationId;
    private final GetCardReaderForTransactionCallbackHandler callbackHandler;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;
    private final ServiceDispatcher serviceDispatcher;
    private final CardReaderDisconnectingHandler cardReaderDisconnectingHandler;

    public GetCardReaderForTransactionHandlerImpl(GetCardReaderForTransactionCallbackHandler callbackHandler, ServiceDispatcher serviceDispatcher,
                                                  ProcessDataHolder processDataHolder, M4BankMposClientInterface m4BankMposClientInterface) {
        // The id is taken from the holder's list at construction time, so the handler stays tied
        // to the ids present then, not to any registered later.
        this.operationId = OperationIdHolder.getInstance().getOperationIdList().getAnyId();
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        // Built from the dispatcher's dynamic data holder and used only by errorStrategy.
        this.cardReaderDisconnectingHandler = new CardReaderDisconnectingHandlerImpl(serviceDispatcher.getDynamicDataHolder());
    }

    @Override
    public void handle(GetCardReaderForTransactionResult result) {
        // Stale results are dropped silently: no callback fires and no cancel is issued.
        if (isHandlerExpired(operationId)) {
            return;
        }
        // Only SUCCESSFUL takes the selection path; every other result type is treated as an
        // error.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            successfulStrategy(result, m4BankMposClientInterface, callbackHandler, processDataHolder, serviceDispatcher);
        } else {
            errorStrategy(result, m4BankMposClientInterface, callbackHandler);
        }
    }

    private boolean isHandlerExpired(OperationId operationId) {
        return !OperationIdHolder.getInstance().hasId(operationId);
    }

    private void successfulStrategy(GetCardReaderForTransactionResult result,
                                    M4BankMposClientInterface m4BankMposClientInterface,
                                    GetCardReaderForTransactionCallbackHandler callbackHandler,
                                    ProcessDataHolder processDataHolder, ServiceDispatcher serviceDispatcher) {
        // Order matters here. Registered readers win even when connected devices are also present.
        // The single cardReader field is consulted only when both lists are empty.
        if (!result.getRegisteredCardReaders().isEmpty()) {
            DeviceTypeSelectionStrategyFactory.create(processDataHolder.getTransactionType(), m4BankMposClientInterface,
                    processDataHolder, serviceDispatcher, callbackHandler).selectDeviceType(result.getRegisteredCardReaders());
        } else if (!result.getConnectedDevices().isEmpty()) {
            // isReaderLogin picks which selection factory is used, and the transaction type then
            // picks the concrete strategy from that factory.
            ConcreteDeviceSelectionFactory.createFactory(isReaderLogin())
                    .create(processDataHolder.getTransactionType(), m4BankMposClientInterface,
                            processDataHolder, serviceDispatcher, callbackHandler).selectDevice(result.getConnectedDevices());
        } else if (result.getCardReader() == null) {
            // With no registered reader, no connected device and no single reader, the caller is
            // told and the whole client operation is cancelled.
            callbackHandler.onNoBoundedDevicesFound();
            m4BankMposClientInterface.cancel();
        } else {
            cardReaderConnectedStrategy(result, m4BankMposClientInterface, processDataHolder, callbackHandler, serviceDispatcher);
        }
    }

    private boolean isReaderLogin() {
        // Only the presence of a reader type in the session matters here, not its value.
        return serviceDispatcher.getDynamicDataHolder().getSessionDataHolder().getCardReaderType() != null;
    }

    private void cardReaderConnectedStrategy(GetCardReaderForTransactionResult result,
                                             M4BankMposClientInterface m4BankMposClientInterface,
                                             ProcessDataHolder processDataHolder, GetCardReaderForTransactionCallbackHandler callbackHandler,
                                             ServiceDispatcher serviceDispatcher) {
        // Must run first, because the lines below read the reader type back through
        // getCardReaderToUse.
        processDataHolder.setDeviceToUse(result.getCardReader());
        // Reader info is optional. Without it, configuration loading and reader information are
        // skipped, but the last-transaction database is still loaded below.
        if (result.getCardReader().getReaderInfo() != null) {
            ConfigurationHolder.getInstance().loadConfigurationAndReaderTypeDb(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(),
                    result.getCardReader().getReaderInfo().getSerialNumber());
            ConfigurationHolder.getInstance().setReaderInformation(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(),
                    result.getCardReader().getReaderInfo().getSerialNumber(), result.getCardReader().getReaderInfo().getReaderVersion());
        }
        LastTransactionHolder.getInstance().loadLastTransactionDataBase(
                processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), processDataHolder.getSelectedCardReader());
        // The strategy is chosen by transaction type and receives result.getReaderInfo(), a
        // separate getter from the card reader's own reader info used above.
        ConnectionCompletedStrategyFactory.create(
                processDataHolder.getTransactionType(), m4BankMposClientInterface,
                processDataHolder, serviceDispatcher, callbackHandler)
                .performTransaction(result.getReaderInfo());
    }

    private void errorStrategy(GetCardReaderForTransactionResult result,
                               M4BankMposClientInterface m4BankMposClientInterface,
                               GetCardReaderForTransactionCallbackHandler callbackHandler) {
        // Error handling is fully delegated; the client interface and callback are passed through
        // so the delegate decides how the caller is notified.
        cardReaderDisconnectingHandler.handle(result, m4BankMposClientInterface, callbackHandler);
    }

}
