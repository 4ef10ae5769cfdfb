/*
 * Handles the service's result for choosing a card reader for a transaction and decides the next
 * step of the command flow run through the client interface. handle() first drops results whose
 * captured operation id is no longer held by OperationIdHolder. A successful result then takes
 * exactly one branch, in order: registered readers present, connected devices present, no card
 * reader, or a completed reader. Any other result goes to a disconnect handler keyed on its
 * description text. The branches share state through processDataHolder and the CurrentReaderHolder
 * singleton, and each one asks the callback for a user choice, skips the current command, cancels,
 * or executes the next command.
 */
package ru.fenvavo.mpos.library.handling;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.command.impl.SelectCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SetDeviceToUseCommand;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.CardReaderDisconnectingHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.result.ReaderInformation;

public class GetCardReaderHandlerImpl implements GetCardReaderForTransactionHandler {

    private final GetCardReaderForTransactionCallbackHandler callbackHandler;

    /**
     * Taken once, when the handler is constructed, from the holder's id list.
     */
    private final OperationId operationId = OperationIdHolder.getInstance().getOperationIdList().getAnyId();

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    private final CardReaderDisconnectingHandler cardReaderDisconnectingHandler;

    public GetCardReaderHandlerImpl(GetCardReaderForTransactionCallbackHandler callbackHandler,
                                    ServiceDispatcher serviceDispatcher,
                                    ProcessDataHolder processDataHolder,
                                    M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;

        this.m4BankMposClientInterface = m4BankMposClientInterface;
        // Acts only on the exact descriptions "disconnected" and "unable to connect"; any other
        // non-successful result produces no callback and no queue change.
        cardReaderDisconnectingHandler = new CardReaderDisconnectingHandler() {
            @Override
            public void handle(GetCardReaderForTransactionResult result,
                               M4BankMposClientInterface mbmci,
                               GetCardReaderForTransactionCallbackHandler handler) {
                if ("disconnected".equals(result.getDescription())) {
                    onCardReaderDisconnected(mbmci, handler);
                } else if ("unable to connect".equals(result.getDescription())) {
                    onCardReaderUnableToConnect(mbmci, handler);
                }
            }
        };
    }

    private void onCardReaderDisconnected(M4BankMposClientInterface mbmci, GetCardReaderForTransactionCallbackHandler handler) {
        CommandQueue commandQueue = mbmci.getCommandQueue();
        boolean needCallbackCall = false;

        // A step is reverted only when the last executed command was reader selection or setting
        // the device to use. Otherwise the callback still runs, but with needCallbackCall false.
        if (commandQueue.getLastExecutedCommand().getCommand() instanceof SelectCardReaderCommand || commandQueue.getLastExecutedCommand().getCommand() instanceof SetDeviceToUseCommand) {
            mbmci.revertStep();
            needCallbackCall = true;
        }

        handler.onDisconnectedEventReceivedOrCanNotEstablishConnection(needCallbackCall, "disconnected");
    }

    /**
     * Unlike a disconnect, this always reverts one step and passes true, whatever command ran
     * last.
     */
    private void onCardReaderUnableToConnect(M4BankMposClientInterface mbmci, GetCardReaderForTransactionCallbackHandler handler) {
        boolean needCallbackCall = true;

        mbmci.revertStep();
        handler.onDisconnectedEventReceivedOrCanNotEstablishConnection(needCallbackCall, "unable to connect");
    }

    /**
     * A single registered reader is used without asking: it is stored as the reader to use, its
     * type code is saved as current, and the selection command is skipped. With several readers,
     * only the one matching the last used type is offered, otherwise all of them. Example: [A(type
     * X), B(type Y)] with saved type Y sends [B] to the callback, while [A] alone is used
     * directly.
     */
    protected void notEmptyRegisteredListStrategy(GetCardReaderForTransactionResult result) {
        Reader reader = searchLastUsedReaderType(result.getRegisteredCardReaders(), CurrentReaderHolder.getInstance().getCardReaderType());
        if (result.getRegisteredCardReaders().size() == 1) {
            Reader reader1 = result.getRegisteredCardReaders().get(0);
            processDataHolder.setCardReaderToUse(reader1);
            CurrentReaderHolder.getInstance().setCardReaderType(reader1.getCardReaderType().getCode());
            m4BankMposClientInterface.skipCommand();
        } else if (reader != null) {
            processDataHolder.setRegisteredCardReaders(result.getRegisteredCardReaders());
            callbackHandler.onDeviceToUseSelectionRequested(Lists.newArrayList(reader));
        } else {
            processDataHolder.setRegisteredCardReaders(result.getRegisteredCardReaders());
            callbackHandler.onDeviceToUseSelectionRequested(result.getRegisteredCardReaders());
        }
    }

    /**
     * One connected device is selected straight away. With several, the reader id saved in
     * CurrentReaderHolder is selected if set; otherwise the user chooses from the full list.
     */
    protected void notEmptyConnectedListStrategy(GetCardReaderForTransactionResult result) {
        if (result.getConnectedDevices().size() == 1) {
            Logger.i("///notEmptyConnectedListStrategy %s", result.getConnectedDevices().get(0));
            callbackHandler.onConnectingProcessStarted(result.getConnectedDevices().get(0));
            processDataHolder.setSelectedCardReader(result.getConnectedDevices().get(0));
            m4BankMposClientInterface.skipCommand();
            serviceDispatcher.selectCardReader(new SelectCardReaderDto(result.getConnectedDevices().get(0), processDataHolder.getDeviceToUse()));
        } else {
            if (CurrentReaderHolder.getInstance().getReaderId() != null) {
                callbackHandler.onConnectingProcessStarted(CurrentReaderHolder.getInstance().getReaderId());
                processDataHolder.setSelectedCardReader(CurrentReaderHolder.getInstance().getReaderId());
                serviceDispatcher.selectCardReader(new SelectCardReaderDto(CurrentReaderHolder.getInstance().getReaderId(), processDataHolder.getDeviceToUse()));
                m4BankMposClientInterface.skipCommand();
            } else {
                callbackHandler.onDeviceToConnectSelectionRequested(result.getConnectedDevices());
            }
        }
    }

    /**
     * Reached when neither list has entries and no reader was returned; the callback is told and
     * the whole process is cancelled.
     */
    protected void noBoundedStrategy(GetCardReaderForTransactionResult result) {
        callbackHandler.onNoBoundedDevicesFound();
        m4BankMposClientInterface.cancel();
    }

    /**
     * processDataHolder.getCardReaderToUse() must already be set, because its type code is read.
     * Configuration and reader information are stored under that code and the result's serial
     * number before the callback and executeNext() run.
     */
    protected void completedStrategy(GetCardReaderForTransactionResult result) {
        processDataHolder.setDeviceToUse(result.getCardReader());
        ConfigurationHolder.getInstance().loadConfigurationAndReaderTypeDb(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), result.getCardReader().getReaderInfo().getSerialNumber());
        ConfigurationHolder.getInstance().setReaderInformation(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), result.getCardReader().getReaderInfo().getSerialNumber(), result.getCardReader().getReaderInfo().getReaderVersion());
        appendInformationReaderInTransactionData(result);

        callbackHandler.onCardReaderForTransactionGettingCompleted();
        m4BankMposClientInterface.executeNext();
    }

    @Override
    public void handle(GetCardReaderForTransactionResult result) {
        // Results for an operation whose id is gone from the holder are dropped without any
        // callback.
        if (!OperationIdHolder.getInstance().hasId(operationId)) {
            return;
        }
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // Check order matters: registered readers take precedence over connected devices, and
            // a non-null card reader completes only when both lists are empty.
            if (!result.getRegisteredCardReaders().isEmpty()) {
                notEmptyRegisteredListStrategy(result);
            } else if (!result.getConnectedDevices().isEmpty()) {
                notEmptyConnectedListStrategy(result);
            } else if (result.getCardReader() == null) { // none of them was found
                noBoundedStrategy(result);
            } else { // completed
                completedStrategy(result);
            }
        } else {
            cardReaderDisconnectingHandler.handle(result, m4BankMposClientInterface, callbackHandler);
        }
    }

    /**
     * Replaces stored reader information only when the result carries some; otherwise any earlier
     * value in processDataHolder stays.
     */
    private void appendInformationReaderInTransactionData(GetCardReaderForTransactionResult result) {
        if (result.getReaderInfo() != null) {
            processDataHolder.setCardReaderInformation(new ReaderInformation(
                    result.getReaderInfo().getSerialNumber(),
                    result.getReaderInfo().getVersions(),
                    result.getReaderInfo().getKsn(),
                    result.getReaderInfo().getReaderVersion()
            ));
        }
    }

    /**
     * Linear scan that returns the first registered reader whose type code equals the given one,
     * or null; a null type never matches because equals is called on the reader's code.
     */
    private Reader searchLastUsedReaderType(List<Reader> registeredCardReaders, String cardReaderType) {
        for (Reader reader : registeredCardReaders) {
            if (reader.getCardReaderType().getCode().equals(cardReaderType)) {
                return reader;
            }
        }
        return null;
    }
}
