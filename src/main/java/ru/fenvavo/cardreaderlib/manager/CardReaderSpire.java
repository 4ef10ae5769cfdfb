/*
 * Drives a Bluetooth card reader through SpireController and turns the controller's asynchronous
 * callbacks into the flow of the base CardReader class. Public calls such as connect, readCard,
 * getCardReaderInformation, writeAids, rebootTerminal or the upload methods send a command to the
 * controller, and the answer arrives later in one of the ExternalSpireCallbackReceiver methods
 * further down. A card read first requests device information, may send a control command, then
 * starts a transaction; swiped track data or EMV tag maps are wrapped into CardDataMapSpire and
 * passed to handleCardReadEvent, after which online verification and completion follow. Fields
 * such as cardTransType, lastRequestSequencyNumber, applicationId, transactionReadCard and the
 * stored handlers carry state from one callback to the next, so each callback reads values left by
 * earlier ones.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.cardreaderlib.converter.SpireTerminalConfigConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.BinRangeTransactionParameters;
import ru.fenvavo.cardreaderlib.data.BinRangesData;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumSpire;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataSpire;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoSpire;
import ru.fenvavo.cardreaderlib.readers.BluetoothDeviceSearcher;
import ru.fenvavo.cardreaderlib.readers.CompareToStringCheckerSpireFirmware;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceBluetooth;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeSpire;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction.SpireTransactionTlvBuilder;
import ru.fenvavo.cardreaderlib.readers.spire.SpireVendor;
import ru.fenvavo.cardreaderlib.readers.spire.data.CardDataMapSpire;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.control.InstructionFactoryMethod;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.converter.TypeUploadFirmwareConverter;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.TypeUploadFirmwareSpire;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.ParseUtils;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.util.spirelib.ExternalSpireCallbackReceiver;
import ru.fenvavo.util.spirelib.SpireController;
import ru.fenvavo.util.spirelib.api.dto.CompleteTransactionData;
import ru.fenvavo.util.spirelib.api.dto.ControlData;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;
import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.api.dto.RequestApplicationAndTransactionData;
import ru.fenvavo.util.spirelib.api.dto.RequestUpdateTransactionParametersAfterCardReadingData;
import ru.fenvavo.util.spirelib.api.enums.SpireSwipedTransactionResult;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.UpdateTransactionDataResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.util.spirelib.data.swiped.ProcessSwipedCardResponseData;
import ru.fenvavo.util.spirelib.enums.SpireProcessType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Класс управления ридером Spire, подключаемым по Bluetooth.
 */
public class CardReaderSpire extends CardReader<CardDataMapSpire> implements ExternalSpireCallbackReceiver {
    /**
     * Limit checked in onConnectionError; the counter is compared for equality, so the controller
     * is told to disconnect exactly when the third error since the last reset arrives.
     */
    private static final Integer MAX_CONNECTION_ATTEMPTS = 3;
    private SpireController spireController;
    private CardTransType cardTransType;
    /**
     * Sequence number that completeTransaction sends for contactless EMV cards: reset to 1 when
     * tags arrive before going online and set to 2 when tags arrive after a contactless payment or
     * refund has completed.
     */
    private int lastRequestSequencyNumber = 1;
    /**
     * Decides what onReceiveDeviceInformation does with the answer: true after startCardReading,
     * so a transaction follows; false after getCardReaderInformation, so the reader info is only
     * handed to readerInfoStatusTransactionHandler.
     */
    private boolean transactionReadCard;
    /**
     * Device picked in selectedReader; the delayed reconnect in rebootTerminal connects to this
     * same device again.
     */
    private BluetoothDevice currentDevice;
    private DeviceSelectionServiceBluetooth deviceSelectionService;
    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;
    private StatusTransactionHandler updateFirmwareTransactionHandler;
    /**
     * AID taken from the latest transaction-and-application request;
     * onReceiveUpdateTransactionData sends it back to the reader in the update-parameters request.
     */
    private String applicationId;
    /**
     * Connection errors since the last reset; connect, onDisconnected and
     * onConnectionProcessAborted set it back to zero, and incrementAndGet keeps the increment and
     * the limit comparison as one step.
     */
    private final AtomicInteger connectionAttemptsCount;

    /**
     * Конструктор для создания объекта класса.
     *
     * @param context         контекст из текущего класса приложения
     * @param connectionHandler коллбэк для передачи результата для сработки операции подключения
     * @param terminalConfig конфигурация терминала
     */
    private CardReaderSpire(Context context, CardReaderConnectionHandler connectionHandler, TerminalConfig terminalConfig) {
        super(context, connectionHandler);
        connectionAttemptsCount = new AtomicInteger();
        spireController = new SpireController();
        // This instance is registered as the callback receiver before init, so every controller
        // event is routed to the receiver methods of this class.
        spireController.setCallbackReceiver(this);
        // The library's TerminalConfig is converted to the controller's own configuration format
        // once, when the reader object is built.
        spireController.init(context, new SpireTerminalConfigConverter().convert(terminalConfig));
        spireController.enableLogging();
        // Gives the base class the Spire TLV builder and marks this reader as able to do
        // reversals.
        tlvBuilder = new SpireTransactionTlvBuilder();
        isSupportReversal = true;
    }

    public static CardReaderSpire newInstance(Context context, CardReaderConnectionHandler connectionHandler, TerminalConfig terminalConfig) {
        // Factory method; the constructor is private, so instances are only created here.
        return new CardReaderSpire(context, connectionHandler, terminalConfig);
    }

    /**
     * Метод установки связи с ридером.
     */
    @Override
    public void connect() {
        super.connect();
        // CONNECT makes onPingSuccess report onReaderConnected instead of notifying the reboot
        // handler.
        connectionType = ConnectionType.CONNECT;
        // Starts a new attempt series, so errors from an earlier connection do not count toward
        // MAX_CONNECTION_ATTEMPTS.
        connectionAttemptsCount.set(0);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        // Only already paired devices are offered, filtered by the searcher against the reader
        // names from SpireVendor.
        BluetoothDeviceSearcher searcher = new BluetoothDeviceSearcher(bondedDevices, SpireVendor.getArrayNames());
        List<BluetoothDevice> baseList = searcher.filterDevices();
        deviceSelectionService = new DeviceSelectionServiceBluetooth(baseList, new BluetoothDeviceStringConverter());
        // The user sees string labels; selectedReader later maps the chosen label back to its
        // BluetoothDevice through the same selection service.
        viewDeviceOfList(deviceSelectionService.getSelectionList());
    }

    /**
     * Метод запуска операции считывания карты.
     *
     * @param transactionComponents компоненты транзакции с ПК
     * @param transactionHandler           коллбэк для ответов ридера
     * @param progressHandler       коллбэк для отображения прогресса взаимодействия карты и пользователя
     * @param statusTransactionHandler коллбэк для возврата результата карточной транзакции (считывания)
     * @param pinCodeHandler коллбэк для возврата результата ввода пин-кода
     */
    @Override
    public void readCard(TransactionComponents transactionComponents, CardReaderResponseExternalHandler transactionHandler, CardReaderProgressHandler progressHandler, CardDataStatusTransactionHandler statusTransactionHandler, PinCodeResponseHandler pinCodeHandler) {
        // Drops the handlers of any previous operation before the base class stores the new ones,
        // so a late answer from an older request cannot reach a stale handler.
        clearCallbacks();
        super.readCard(transactionComponents, transactionHandler, progressHandler, statusTransactionHandler, pinCodeHandler);
    }

    /**
     * Метод инициализации операции считывания. Запрашивает информацию о ридере перед началом транзакции.
     *
     * @param progressHandler коллбэк прогресса (не используется)
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler progressHandler) {
        // Setting the flag and resetting the card type to UNKNOWN before getInformation makes
        // onReceiveDeviceInformation continue into a transaction, and lets
        // onReceiveEmvTagsBeforeGoOnline detect a contactless card.
        transactionReadCard = true;
        cardTransType = CardTransType.UNKNOWN;
        spireController.getInformation();
    }

    /**
     * Sends the swiped-card PIN request with the terminal profile flags; without a profile it
     * allows PIN bypass and does not require online PIN, and a profile with required online PIN
     * and no bypass sends (true, false).
     */
    private void requestPinForMagnetic() {
        boolean pinByPassAllowed = true;
        boolean requiredOnlinePin = false;
        if (transactionComponents != null && transactionComponents.getTerminalProfileData() != null) {
            requiredOnlinePin = transactionComponents.getTerminalProfileData().isRequiredOnlinePin();
            pinByPassAllowed = transactionComponents.getTerminalProfileData().isPinByPassAllowed();
        }
        spireController.sendSwipedTransactionAmount(requiredOnlinePin, pinByPassAllowed);
    }

    /**
     * Метод получения информации о ридере. Используется для получения версии ридера и его серийного номера.
     *
     * @param readerInfoStatusTransactionHandler коллбэк для возврата результата транзакции опроса ридера
     */
    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // Clears both handlers first, then stores the new one, so only this request's handler
        // receives the reader information.
        clearCallbacks();
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
        // false means onReceiveDeviceInformation returns the info without starting a transaction.
        transactionReadCard = false;
        spireController.getInformation();
    }

    /**
     * Finishes the reader side of a transaction: EMV cards get a completion command, swiped cards
     * only get an explicit decline on error, since approval goes through completeSwipedTransaction
     * instead.
     */
    @Override
    public void completeTransaction(boolean hasError, WaitReaderHandler readerHandler) {
        if (cardTransType != CardTransType.MAGNETIC_STRIPE) {
            // The stored number is used only for contactless EMV with transaction data present;
            // for example, after onReceiveEmvTagsAfterCompleteContactlessPayment it is 2, while
            // contact EMV or missing transactionComponents always sends 1.
            int sequenceNumber = (transactionComponents == null || transactionType == null || cardTransType != CardTransType.CONTACTLESS_EMV) ? 1 : lastRequestSequencyNumber;
            CompleteTransactionData completeTransactionData = new CompleteTransactionData(sequenceNumber);
            if (hasError) {
                // With an error the completion carries ABORT_OPERATION instead of the default
                // response value.
                completeTransactionData.setResponseValue(SpireResponseValue.ABORT_OPERATION);
            }
            spireController.completeTransaction(completeTransactionData);
        } else if (hasError && cardTransType == CardTransType.MAGNETIC_STRIPE) {
            spireController.completeSwipedTransaction(SpireSwipedTransactionResult.DECLINED);
        }
        // Called in every branch, including a successful swipe where nothing is sent to the
        // reader, so the caller always continues.
        readerHandler.onOperationContinue();
    }

    @Override
    public void completeSwipedTransaction() {
        // Approval path for swiped cards; completeTransaction only sends a swiped result when
        // declining.
        spireController.completeSwipedTransaction(SpireSwipedTransactionResult.APPROVED);
    }

    /**
     * Метод для отключения ридера.
     */
    @Override
    public void disconnect() {
        // Disconnects only while the base class reports an established connection.
        if (statusConnect) {
            spireController.disconnect();
        }
    }

    /**
     * Метод для отмены текущей операции ридера.
     */
    @Override
    public void cancelOperation() {
        // Termination of the current prompt on the reader; the outcome arrives through the
        // controller callbacks such as onTransactionTermination.
        spireController.terminatePrompt();
    }

    /**
     * Метод для подключения к выбранному из списка устройству.
     *
     * @param selectedItem выбранное устройство из списка сопряжённых устройств.
     */
    @Override
    public void selectedReader(String selectedItem) {
        // deviceSelectionService exists only after connect() has built it; before that a selection
        // is ignored.
        if (deviceSelectionService != null) {
            super.selectedReader(selectedItem);
            currentDevice = deviceSelectionService.getObject(selectedItem);
            spireController.connect(currentDevice);
        }
    }

    /**
     * Метод для информирования SDK о результате онлайн-авторизации.
     *
     * @param verificationComponents компоненты онлайн-авторизации
     */
    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        // The converter needs the current transaction type, and the go-online data is built before
        // the branch even when it is not used.
        ConverterVerificationComponentsSpire converterVerificationComponentsSpire = new ConverterVerificationComponentsSpire(transactionType);
        GoOnlineData goOnlineData = converterVerificationComponentsSpire.createPaymentComponents(verificationComponents, null);
        // Goes on if the host returned TLV data or the host answer is neither DECLINE nor
        // UNAVAILABLE; for example DECLINE with empty TLV takes the decline branch, while DECLINE
        // with non-empty TLV still goes online.
        if ((verificationComponents.getTlv() != null && !verificationComponents.getTlv().equals(""))
                || (!(verificationComponents.getHostAnswerResult() == HostAnswerResult.DECLINE)
                && !(verificationComponents.getHostAnswerResult() == HostAnswerResult.UNAVAILABLE))) {
            // Refunds and cancellations are completed locally with NO_REQUIRES instead of passing
            // the host answer to the card.
            if (TransactionType.determineActionType(transactionType) == TransactionActionType.REFUND ||
                    TransactionType.determineActionType(transactionType) == TransactionActionType.CANCELLATION) {
                onCompleteTransaction(SpireCompletionAction.NO_REQUIRES);
                return;
            }
            spireController.goOnlineInIccTransaction(goOnlineData);
        } else {
            // Decline is reported with NO_REQUIRES, built from the current base-class state.
            CompletionTransactionData completionTransactionData = new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.NO_REQUIRES)
                    .build();
            declineTransactionData(completionTransactionData);
        }
    }

    /**
     * Уведомление об окончании процесса парсинга.
     *
     * @param cardDataParser компоненты окончания процесса парсинга.
     */
    @Override
    public void setCardDataProcessResultWithAdditionalSettings(ParserComponents cardDataParser) {
        // A swiped card still needs PIN handling on the reader before verification, while EMV
        // cards go straight to onlineVerificationResult.
        if (cardData.getCardType() == CardTransType.MAGNETIC_STRIPE) {
            requestPinForMagnetic();
        } else {
            onlineVerificationResult(null, true);
        }
    }

    /**
     * Метод перезагрузки терминала. Через 50 секунд выполняется повторное подключение к ридеру.
     *
     * @param connectionStatusTransactionHandler коллбэк для результата повторного подключения
     */
    @Override
    public void rebootTerminal(StatusTransactionHandler connectionStatusTransactionHandler) {
        // Stored handler is notified from onPingSuccess, because connectionType becomes REBOOT
        // instead of CONNECT.
        this.connectionStatusTransactionHandler = connectionStatusTransactionHandler;
        connectionType = ConnectionType.REBOOT;
        spireController.rebootTerminal();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The Timer runs the reconnect on its own thread after the delay and cancels
                // itself afterwards, so it fires once.
                Timer timerObj = new Timer();
                TimerTask timerTaskObj = new TimerTask() {
                    public void run() {
                        spireController.connect(currentDevice);
                        timerObj.cancel();
                    }
                };
                // 50000 ms gives the reader 50 seconds to restart before the stored device is
                // connected again.
                timerObj.schedule(timerTaskObj, 50000);
            }
        });
        thread.run();
    }

    @Override
    public byte[] createConfigurationFile(ConfigurationDataFile configurationDataFile, TypeUploadFirmware typeUploadFirmware) {
        // Builds the upload bytes for the given file type; the result is meant for
        // updateConfigurationFirmware.
        return new InstructionFactoryMethod().getInstruction(configurationDataFile, typeUploadFirmware);
    }

    /**
     * Загрузка firmWare на ридер.
     *
     * @param firmWare                  файл firmWare для ридера
     * @param statusTransactionHandler коллбэк для результата транзакции загрузки firmWare
     */
    @Override
    public void installFirmWare(byte[] firmWare, StatusTransactionHandler statusTransactionHandler) {
        // Shared with updateConfigurationFirmware; the last upload started owns the handler that
        // onFileUploaded and onFileUploadAborted report to.
        updateFirmwareTransactionHandler = statusTransactionHandler;
        // Firmware is always uploaded under the BOOT_CONFIG file name.
        spireController.uploadFile(firmWare, TypeUploadFirmwareSpire.BOOT_CONFIG.getLoadedName());
    }

    /**
     * Загрузка файла конфигурации и firmWare на ридер.
     *
     * @param machXmlFile             файл настроек
     * @param typeUploadFirmware      тип загружаемого файла
     * @param statusTransactionHandler коллбэк для результата транзакции загрузки параметров конфигурации
     */
    @Override
    public void updateConfigurationFirmware(byte[] machXmlFile, TypeUploadFirmware typeUploadFirmware, StatusTransactionHandler statusTransactionHandler) {
        updateFirmwareTransactionHandler = statusTransactionHandler;
        // The library upload type is converted to the Spire type to get the file name the reader
        // expects.
        spireController.uploadFile(machXmlFile, new TypeUploadFirmwareConverter().convert(typeUploadFirmware).getLoadedName());
    }

    /**
     * Метод, который вызывается при отключении ридера.
     */
    @Override
    public void onDisconnected() {
        // Resets the attempt counter so the next connect starts at zero, then informs the base
        // class.
        connectionAttemptsCount.set(0);
        onReaderDisconnected();
    }

    /**
     * Метод, который вызывается при прерванном процессе подключения устройств.
     */
    @Override
    public void onConnectionProcessAborted() {
        // An aborted connection ends the attempt series and is reported as a reader error.
        connectionAttemptsCount.set(0);
        onReaderError();
    }

    /**
     * Метод, который вызывается при ошибке подключения.
     */
    @Override
    public void onConnectionError() {
        // Each failed connection adds one; on exactly the third the controller disconnects, and
        // errors after that do not trigger another disconnect until the counter is reset.
        if (connectionAttemptsCount.incrementAndGet() == MAX_CONNECTION_ATTEMPTS) {
            spireController.disconnect();
        }
    }

    /**
     * Метод, который вызывается при успешной проверке связи.
     */
    @Override
    public void onPingSuccess() {
        // Leaves transaction mode after every successful ping, then reports a normal connect or a
        // reconnect after reboot depending on connectionType.
        spireController.quitTransactionMode();
        if (connectionType == ConnectionType.CONNECT) {
            onReaderConnected();
        } else if (connectionStatusTransactionHandler != null) {
            connectionStatusTransactionHandler.success();
        }
    }

    /**
     * Метод, который вызывается при неуспешной проверке связи.
     */
    @Override
    public void onPingError() {
        onReaderError();
    }

    /**
     * Метод, который вызывается при получении информации о ридере.
     *
     * @param deviceInformationResponseData информация о ридере
     */
    @Override
    public void onReceiveDeviceInformation(DeviceInformationResponseData deviceInformationResponseData) {
        // A new ReaderInfoSpire is built for every answer, so the serial number used by
        // startTransaction always comes from the latest request.
        readerInfo = new ReaderInfoSpire();
        readerInfo.createReaderVersion(deviceInformationResponseData);
        readerInfo.createSerialNumber(deviceInformationResponseData);
        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.success(readerInfo);
        } else {
            // Firmware newer than the checker's minimum first gets a control initialization, and
            // the transaction then starts from onControlCommandComplete; older firmware starts the
            // transaction at once.
            if (new CompareToStringCheckerSpireFirmware().checkCurrentValueAboveMinValue(deviceInformationResponseData.getVersionNumber())) {
                spireController.getControlInitialization(new ControlData.Builder().build());
            } else {
                startTransaction();
            }
        }
    }

    /**
     * Requires transactionComponents from readCard and readerInfo from onReceiveDeviceInformation;
     * a non-numeric amount makes Long.parseLong throw NumberFormatException.
     */
    private void startTransaction() {
        // Fresh card data for every transaction, with fallback off until onReceiveFallbackMark
        // sets it.
        cardData = new CardDataSpire(transactionComponents.getBinRangePaymentSystemDataList(), transactionComponents.getMaskPanConfigurationData());
        cardData.setFallback(false);
        // The local transactionType shadows the field; the field of the base class holds the
        // library's type and is converted here to the Spire type.
        SpireTransactionType transactionType = new ConverterTransTypeSpire().createTransType(this.transactionType);
        ConverterTransactionComponentsSpire converterTransactionComponentsSpire = new ConverterTransactionComponentsSpire();
        EnterTransactionModeData enterTransactionModeData = converterTransactionComponentsSpire.createTransactionComponents(transactionComponents, readerInfo.getSerialNumber());
        // The process type lets a failed contactless read continue to chip or swipe in the same
        // transaction.
        spireController.startTransaction(enterTransactionModeData, transactionType, Long.parseLong(transactionComponents.getAmount()), SpireProcessType.CONTACTLESS_FAIL_FORWARD_TO_ICC_OR_SWIPED);
    }

    /**
     * Метод, который вызывается при прерывании транзакции на терминале.
     *
     * @param transactionTerminationResponseData данные о причине прерывания
     */
    @Override
    public void onTransactionTermination(TransactionTerminationResponseData transactionTerminationResponseData) {
        Logger.w("onTransactionTermination");
        // After an online request the host may already have approved, so termination is turned
        // into a reversal-required decline; before it, only an error is reported.
        if (state.isOnlineRequestSent()) {
            transactionTerminationAfterOnlineRequest(transactionTerminationResponseData);
        } else {
            transactionTerminationBeforeTransactionRequest(transactionTerminationResponseData);
        }
    }

    private void transactionTerminationBeforeTransactionRequest(TransactionTerminationResponseData transactionTerminationResponseData) {
        Logger.w("transactionTerminationBeforeTransactionRequest");
        String description = transactionTerminationResponseData.getTransactionTerminationReason().getDescription();
        // UNKNOWN stays when the reason enum has no name; otherwise the Spire error enum is looked
        // up by that name.
        ErrorEnumInterface reason = AllReaderError.UNKNOWN;
        if (transactionTerminationResponseData.getTransactionTerminationReason().name() != null) {
            reason = ErrorEnumSpire.getEnumByName(transactionTerminationResponseData.getTransactionTerminationReason().name());
        }
        // The handler may have been cleared by clearCallbacks, so the error is dropped when none
        // is set.
        if (cardDataStatusTransactionHandler != null) {
            cardDataStatusTransactionHandler.error(reason);
        }
    }

    private void transactionTerminationAfterOnlineRequest(TransactionTerminationResponseData transactionTerminationResponseData) {
        Logger.w("transactionTerminationAfterOnlineRequest");
        // REVERSAL_REQUIRED tells the caller to reverse the transaction that was already sent
        // online.
        CompletionTransactionData completionTransactionData = new CompletionTransactionData.Builder(state)
                .completeAction(CompleteAction.REVERSAL_REQUIRED)
                .build();
        declineTransactionData(completionTransactionData);
    }

    /**
     * Метод, который вызывается при успешном чтении данных карты с магнитной полосы.
     *
     * @param getSwipedTransactionResponseData данные магнитной полосы
     */
    @Override
    public void onReceiveTrackData(GetSwipedTransactionResponseData getSwipedTransactionResponseData) {
        // The card type is set before building the parser object, because
        // createObjectForParserMagnetic copies it into the map.
        cardTransType = CardTransType.MAGNETIC_STRIPE;
        createObjectForParserMagnetic(getSwipedTransactionResponseData);
        Logger.i("onReceiveTrackData");
    }

    /**
     * Метод, который вызывается при подтверждении суммы транзакции.
     */
    @Override
    public void onAmountConfirmed() {
        Logger.i("onAmountConfirmed");
    }

    /**
     * Метод, который вызывается при вставке чиповой карты.
     */
    @Override
    public void onChipCardInserted() {
        // A chip insertion is only reported as a progress event; the card type is set later in
        // onReceiveTransactionAndApplicationData.
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.CARD_PRESENTED);
    }

    /**
     * Метод, который вызывается после свайпа карты.
     *
     * @param processSwipedCardResponseData данные обработанной карты с магнитной полосой
     */
    @Override
    public void onWaitingToCompleteSwipedTransaction(ProcessSwipedCardResponseData processSwipedCardResponseData) {
        Logger.i("onWaitingToCompleteSwipedTransaction");
        // The cardholder name parsed from masked track 1 is stored only when the parsed value is
        // non-null and non-empty.
        EmptyUtil.setIfNotNullAndNotEmpty(cardData::setCardHolder, ParseUtils.extractCardHolderFromTrack1(processSwipedCardResponseData.getMaskedTrack1Data()));
        // Verification starts here only for swiped cards; an EMV card reaching this callback is
        // ignored.
        if (cardTransType == CardTransType.MAGNETIC_STRIPE) {
            onlineVerificationResult(null, true);
        }
    }

    /**
     * Метод для загрузки aids на ридер. Перед записью aids на ридере очищаются.
     *
     * @param applicationIdArrayList      список aids для записи в ридер
     * @param otherApplicationIdArrayList не используется
     * @param applicationIdComponents     данные для конвертации aids в необходимый вид
     * @param statusTransactionHandler    коллбэк для передачи результата транзакции
     */
    @Override
    public void writeAids(List<ApplicationId> applicationIdArrayList, List<ApplicationId> otherApplicationIdArrayList, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // The reader's AIDs are cleared first and loading starts only after the clear succeeds; a
        // failure in either step is reported as AIDS_LOADING.
        spireController.clearAids()
                .subscribe(() -> onlyWriteAids(applicationIdArrayList, applicationIdComponents, statusTransactionHandler),
                        e -> statusTransactionHandler.error(AllReaderError.AIDS_LOADING));
    }

    private void onlyWriteAids(List<ApplicationId> applicationIdArrayList, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // The whole list is validated first; one invalid AID rejects the list and nothing is
        // loaded.
        if(ListValidator.wrap(new AidValidator()).validate(applicationIdArrayList)) {
            // Every AID is converted as a CONTACT application with the transaction type, country
            // and currency from the components.
            spireController.loadAids(new ConverterApplicationIdSpire().createApplicationIdList(applicationIdArrayList,
                    applicationIdComponents.getTransactionType(),
                    applicationIdComponents.getCountryCode(),
                    applicationIdComponents.getCurrencyCode(),
                    AppIdType.CONTACT))
                    .subscribe(statusTransactionHandler::success,
                            e -> statusTransactionHandler.error(AllReaderError.AIDS_LOADING));
        } else {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
        }
    }

    /**
     * Метод, который вызывается, когда терминал передаёт данные по текущей транзакции.
     *
     * @param getTransactionAndApplicationResponseData данные транзакции и приложения карты
     */
    @Override
    public void onReceiveTransactionAndApplicationData(GetTransactionAndApplicationResponseData getTransactionAndApplicationResponseData) {
        // The AID is kept for the later update-parameters request, and receiving this request
        // marks the card as contact EMV.
        applicationId = getTransactionAndApplicationResponseData.getApplicationId();
        cardTransType = CardTransType.CONTACT_EMV;
        RequestApplicationAndTransactionData.Builder builder = new RequestApplicationAndTransactionData.Builder(getTransactionAndApplicationResponseData.getApplicationId());
        // PIN bypass defaults to allowed when there is no terminal profile; transactionComponents
        // itself must be set by readCard.
        boolean pinByPassAllowed = transactionComponents.getTerminalProfileData() == null || transactionComponents.getTerminalProfileData().isPinByPassAllowed();
        RequestApplicationAndTransactionData requestApplicationAndTransactionData = builder
                .pinByPass(pinByPassAllowed)
                .build();
        spireController.sendGetTransactionAndApplicationDataResponse(requestApplicationAndTransactionData);
        Logger.i("onReceiveTransactionAndApplicationData");
    }

    /**
     * Метод, который вызывается при запросе обновления параметров транзакции после чтения карты.
     *
     * @param updateTransactionDataResponseData данные запроса, включая бин карты
     */
    @Override
    public void onReceiveUpdateTransactionData(UpdateTransactionDataResponseData updateTransactionDataResponseData) {
        // The BIN from the reader selects the bin-range parameters; without a matching range the
        // TAC values are not set at all.
        String bin = updateTransactionDataResponseData.getBinRange();
        RequestUpdateTransactionParametersAfterCardReadingData.Builder builder = new RequestUpdateTransactionParametersAfterCardReadingData.Builder();
        String terminalCapabilities = null;
        BinRangesData binRangesData = transactionComponents.getBinRangesData();
        if (binRangesData != null && binRangesData.getBinRangeParametersByBin(bin) != null) {
            BinRangeTransactionParameters binRangeTransactionParameters = binRangesData.getBinRangeParametersByBin(bin);
            builder.tacDenial(binRangeTransactionParameters.getTacDenial());
            builder.tacDefault(binRangeTransactionParameters.getTacDefault());
            builder.tacOnline(binRangeTransactionParameters.getTacOnline());
            // Bin-range capabilities are preferred over the terminal-wide value.
            terminalCapabilities = EmptyUtil.getFirstNotNullValue(new String[]{binRangeTransactionParameters.getTerminalCapabilities(), transactionComponents.getTerminalCapabilities()});
        }
        // Second fallback covers a missing bin range: for example with no match
        // terminalCapabilities is still null and the terminal-wide capabilities are sent.
        String capabilities = EmptyUtil.getFirstNotNullValue(new String[]{terminalCapabilities, transactionComponents.getTerminalCapabilities()});
        builder.terminalCapabilities(capabilities);
        // Uses the AID saved in onReceiveTransactionAndApplicationData.
        builder.applicationId(applicationId);
        RequestUpdateTransactionParametersAfterCardReadingData requestUpdateTransactionParametersAfterCardReadingData = builder.build();
        spireController.updateTransactionParametersAfterCardReading(requestUpdateTransactionParametersAfterCardReadingData);
    }

    /**
     * Метод, который передаёт EMV-теги транзакции перед онлайн-запросом.
     *
     * @param emvTagMapBeforeCompleteTransaction EMV-теги транзакции
     */
    @Override
    public void onReceiveEmvTagsBeforeGoOnline(Map<BaseEmvTag, String> emvTagMapBeforeCompleteTransaction) {
        // A card still UNKNOWN at this point has produced neither track data nor an application
        // request, so it is treated as contactless; contact EMV keeps its type.
        if(cardTransType == CardTransType.UNKNOWN){
            cardTransType = CardTransType.CONTACTLESS_EMV;
        }
        // Before going online the completion sequence number is 1.
        lastRequestSequencyNumber = 1;
        createObjectForParser(emvTagMapBeforeCompleteTransaction);
        Logger.i("onReceiveEmvTagsBeforeGoOnline");
    }

    /**
     * Метод, который вызывается после завершения бесконтактной оплаты.
     *
     * @param emvTagMapAfterCompleteContactlessPayment EMV-теги транзакции
     */
    @Override
    public void onReceiveEmvTagsAfterCompleteContactlessPayment(Map<BaseEmvTag, String> emvTagMapAfterCompleteContactlessPayment) {
        cardTransType = CardTransType.CONTACTLESS_EMV;
        // After the reader has completed the contactless operation, completeTransaction sends
        // sequence number 2.
        lastRequestSequencyNumber = 2;
        createObjectForParser(emvTagMapAfterCompleteContactlessPayment);
        Logger.i("onReceiveEmvTagsAfterCompleteContactlessPayment");
    }

    /**
     * Метод, который вызывается после завершения бесконтактного возврата.
     *
     * @param emvTagMapAfterCompleteContactlessRefund EMV-теги транзакции
     */
    @Override
    public void onReceiveEmvTagsAfterCompleteContactlessRefund(Map<BaseEmvTag, String> emvTagMapAfterCompleteContactlessRefund) {
        cardTransType = CardTransType.CONTACTLESS_EMV;
        // Same handling as the payment case: contactless type and sequence number 2 before
        // parsing.
        lastRequestSequencyNumber = 2;
        createObjectForParser(emvTagMapAfterCompleteContactlessRefund);
        Logger.i("onReceiveEmvTagsAfterCompleteContactlessRefund");
    }

    /**
     * Метод, который вызывается при успешном завершении транзакции со стороны терминала.
     *
     * @param completionAction действие завершения от терминала
     */
    @Override
    public void onCompleteTransaction(SpireCompletionAction completionAction) {
        // Acknowledges the reader with sequence number 1, then reports completion with the
        // reader's action converted to the library's CompleteAction.
        spireController.completeTransaction(new CompleteTransactionData(1));
        CompletionTransactionData completionTransactionData = new CompletionTransactionData.Builder(state)
                .completeAction(new ConverterCompletionActionSpire().forward(completionAction))
                .build();
        completeTransactionData(completionTransactionData);
    }

    /**
     * Метод, который вызывается при отклонении транзакции со стороны терминала.
     *
     * @param declineCompletionAction действие завершения от терминала
     */
    @Override
    public void onDeclineTransaction(SpireCompletionAction declineCompletionAction) {
        // Same acknowledgement as onCompleteTransaction, but the result is reported as a decline.
        spireController.completeTransaction(new CompleteTransactionData(1));
        CompletionTransactionData completionTransactionData = new CompletionTransactionData.Builder(state)
                .completeAction(new ConverterCompletionActionSpire().forward(declineCompletionAction))
                .build();
        declineTransactionData(completionTransactionData);
        Logger.w("onDeclineTransaction");
    }

    /**
     * Метод, который вызывается, когда для транзакции требуется advice.
     *
     * @param emvTlvList EMV-данные в формате TLV
     */
    @Override
    public void onAdviceRequired(String emvTlvList) {
        // Advice is acknowledged with sequence number 2, and the reader's TLV data is passed on in
        // the completion data.
        spireController.completeTransaction(new CompleteTransactionData(2));
        CompletionTransactionData completionTransactionData = new CompletionTransactionData.Builder(state)
                .completeAction(CompleteAction.ADVICE_REQUIRED)
                .tlv(emvTlvList)
                .build();
        adviceRequiredTransactionData(completionTransactionData);
        Logger.w("onAdviceRequired");
    }

    /**
     * Метод, который вызывается после ввода пин-кода.
     */
    @Override
    public void onReceivePinEnteredEvent() {
        Logger.i("onReceivePinEnteredEvent");
        // Marks PIN as the cardholder verification method; skipped when no transaction card data
        // exists.
        if (cardData != null) {
            cardData.setOutcomeCvm(OutcomeCvm.PIN);
        }
    }

    /**
     * Метод, который вызывается при пропуске ввода пин-кода.
     */
    @Override
    public void onReceivePinEntryByPassedEvent() {
        Logger.w("onReceivePinEntryByPassedEvent");
    }

    /**
     * Метод, который вызывается при получении онлайн-пина для карты с магнитной полосой.
     *
     * @param processSwipedCardResponseData данные с зашифрованным пин-кодом
     */
    @Override
    public void onReceiveOnlinePinMagnetic(ProcessSwipedCardResponseData processSwipedCardResponseData) {
        Logger.i("onReceiveOnlinePinMagnetic");
        // Without card data there is nowhere to store the PIN, so the event is dropped.
        if (cardData == null) {
            return;
        }
        // The track 2 KSN becomes the card KSN, while the PIN's own KSN goes to
        // setEnteredPinDataAndIndicators.
        EmptyUtil.setIfNotNullAndNotEmpty(cardData::setKsn, processSwipedCardResponseData.getTrack2DataDukptKeySerialNumberOrInitialVector());
        setEnteredPinDataAndIndicators(processSwipedCardResponseData.getEncryptedPin(), processSwipedCardResponseData.getPinDukptKeySerialNumber());
    }

    /**
     * Метод, который вызывается при получении зашифрованного пин-кода.
     *
     * @param encryptedPin зашифрованный пин-код
     * @param encryptedPinKsn KSN пин-кода
     */
    @Override
    public void onReceiveOnlinePin(String encryptedPin, String encryptedPinKsn) {
        Logger.i("onReceiveOnlinePin");
        setEnteredPinDataAndIndicators(encryptedPin, encryptedPinKsn);
    }

    /**
     * Shared by the swiped and EMV PIN callbacks: stores the encrypted PIN block and its KSN and
     * sets the outcome CVM to PIN.
     */
    private void setEnteredPinDataAndIndicators(String enterPinData, String enteredPinKsn) {
        if (cardData != null) {
            cardData.setPinData(enterPinData);
            cardData.setPinKsn(enteredPinKsn);
            cardData.setOutcomeCvm(OutcomeCvm.PIN);
        }
    }

    /**
     * Метод, который вызывается в случае фоллбэк транзакции.
     */
    @Override
    public void onReceiveFallbackMark() {
        // Flags the current card data as a fallback transaction; startTransaction always resets it
        // to false.
        cardData.setFallback(true);
        Logger.w("onReceiveFallbackMark");
    }

    /**
     * Метод, который вызывается при успешной загрузке файла.
     */
    @Override
    public void onFileUploaded() {
        // Reports to the handler of the last upload started, if any.
        if (updateFirmwareTransactionHandler != null) {
            updateFirmwareTransactionHandler.success();
        }
    }

    /**
     * Метод, который вызывается при прерванной загрузке файла.
     *
     * @param spireFileUploadResponseResult результат загрузки
     */
    @Override
    public void onFileUploadAborted(SpireFileUploadResponseResult spireFileUploadResponseResult) {
        // Every abort result is reported as FIRMWARE_UPLOAD_ABORTED; the reader's result value is
        // not passed on.
        if (updateFirmwareTransactionHandler != null) {
            updateFirmwareTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
        }
    }

    /**
     * Метод, который вызывается после выполнения управляющей команды; запускает транзакцию.
     */
    @Override
    public void onControlCommandComplete() {
        // Continues the read started in onReceiveDeviceInformation for newer firmware.
        startTransaction();
    }

    /*---------------------  Service Methods  ----------------------------*/

    private void createObjectForParser(Map<BaseEmvTag, String> tagMap) {
        // Copies the current cardTransType into the map, so callers must set the type before
        // calling this.
        CardDataMapSpire cardDataMap = new CardDataMapSpire();
        cardDataMap.setCardTransType(cardTransType);
        cardDataMap.setMap(tagMap);
        handleCardReadEvent(cardDataMap, null);
    }

    private void createObjectForParserMagnetic(GetSwipedTransactionResponseData getSwipedTransactionResponseData) {
        // A swiped card has no EMV tags, so the DUKPT KSN and encrypted track 2 are placed under
        // EMV tag keys for the parser, with masked track 2 stored separately.
        CardDataMapSpire cardDataMap = new CardDataMapSpire();
        cardDataMap.setCardTransType(cardTransType);
        Map<BaseEmvTag, String> tagMap = new HashMap<>();
        tagMap.put(BaseEmvTag.DukptKeySerialNumber, getSwipedTransactionResponseData.getDukptKeySerialNumberOrInitialVector());
        tagMap.put(BaseEmvTag.EncryptedTrack2Data, getSwipedTransactionResponseData.getEncryptedCardTrack2Data());
        cardDataMap.setMap(tagMap);
        cardDataMap.setMaskedTrack2Data(getSwipedTransactionResponseData.getMaskedCardTrack2Data());
        handleCardReadEvent(cardDataMap, null);
    }

    /**
     * Both handler slots are cleared together; readCard and getCardReaderInformation each set only
     * their own afterwards.
     */
    private void clearCallbacks() {
        cardDataStatusTransactionHandler = null;
        readerInfoStatusTransactionHandler = null;
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Six transaction types are accepted by this reader.
        return new TransactionType[]{TransactionType.INCOMING, TransactionType.INCOMING_REFUND, TransactionType.EXPENSE,
                TransactionType.EXPENSE_REFUND, TransactionType.CANCEL, TransactionType.REVERSAL_OF_LAST};
    }

    @Override
    public boolean isTypeContactLess() {
        // This reader always reports contactless support.
        return true;
    }

    @Override
    public void onReceiveCardSwiped() {
        Logger.i("onReceiveCardSwiped");
        // A swipe sets the CVM to signature; a later PIN callback overwrites it with PIN.
        if(cardData != null){
            cardData.setOutcomeCvm(OutcomeCvm.SIGNATURE);
        }
    }

    @Override
    public void onReceiveCardTapped() {
        Logger.i("onReceiveCardTapped");
        // A tap sets the CVM to no verification unless a later PIN callback changes it.
        if(cardData != null){
            cardData.setOutcomeCvm(OutcomeCvm.NO_CVM);
        }
    }

    /**
     * Upload progress per block is not reported to callers.
     */
    @Override
    public void onFileBlockUploaded(int i, int i1) {
    }

    @Override
    public void onFileUploadStarted() {
    }

    /**
     * In this class a connection is reported only after onPingSuccess, not on this callback.
     */
    @Override
    public void onConnected() {
    }
}
