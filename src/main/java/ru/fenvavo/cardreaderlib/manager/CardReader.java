package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.fenvavo.cardreaderlib.architecture.Result;
import ru.fenvavo.cardreaderlib.data.AdditionalData;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.CheckKcvData;
import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyData;
import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyResultData;
import ru.fenvavo.cardreaderlib.data.MacCalculationData;
import ru.fenvavo.cardreaderlib.data.ManualCardPaymentData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.TerminalProfileData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryHolder;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.enums.CardExpDateFormat;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.callbacks.ForceDisconnectCallback;
import ru.fenvavo.cardreaderlib.manager.callbacks.MacCalculationCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.callbacks.ManualCardPaymentCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseInternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.readers.SensitiveTags;
import ru.fenvavo.cardreaderlib.readers.allreader.Configuration;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.TlvBuilder;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;
import ru.fenvavo.cardreaderlib.util.ByteUtils;
import ru.fenvavo.cardreaderlib.util.validator.card.CardDataValidator;
import ru.fenvavo.cardreaderlib.util.validator.card.data.ExpDateValidationData;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.GuardedValue;

/**
 * CardReader - базовая реализация считывателя карт
 */
public abstract class CardReader<CardReaderSpecificCardData> implements CardReaderResponseInternalHandler,
        CardReaderConnectionHandler, CardReaderProgressHandler, Controller {

    /**
     * Таймаут по умолчанию (мс), по истечении которого {@link ForceDisconnectCallback}
     * получает onTimeout
     */
    public static final int DEFAULT_DISCONNECT_TIMEOUT = 30000;

    /**
     * Ошибки парсинга данных карты
     */
    protected List<String> parserError;
    /**
     * Default is true, so every reader counts as a pin pad through isPinPad() unless a subclass
     * sets it to false.
     */
    protected boolean pinPad = true;
    protected ReaderTypeContact readerTypeContact;
    protected Context context;
    /**
     * {@link CardReaderConnectionHandler} в который заглушка
     * перенаправляет вызовы
     */
    private CardReaderConnectionHandler cardReaderConnectionHandler;
    /**
     * Текущий {@link CardReaderResponseExternalHandler},  который будет обрабатывать
     * информацию об успешном/неуспешном проведении операций
     */
    protected CardReaderResponseExternalHandler cardReaderResponseExternalHandler;
    /**
     * Текущий {@link CardDataStatusTransactionHandler},  который будет обрабатывать
     * прогресс операции снятия данных с карточек
     */
    protected CardDataStatusTransactionHandler cardDataStatusTransactionHandler;
    /**
     * Текущий {@link CardReaderProgressHandler},  который будет обрабатывать
     * прогресс текущей операции считывателя
     */
    protected CardReaderProgressHandler cardReaderProgressHandler;
    /**
     * Тип текущей транзакции
     */
    protected TransactionType transactionType;
    /**
     * Компоненты транзакции необходимые для проведения операции {@link TransactionComponents}
     */
    protected TransactionComponents transactionComponents;
    /**
     * Общие данные карты {@link CardData}
     */
    protected CardData cardData;
    /**
     * Текущий {@link PinCodeResponseHandler}  который будет обрабатывать
     * результат операции ввода пина
     */
    protected PinCodeResponseHandler pinCodeResponseHandler;
    /**
     * Текущий {@link StatusTransactionHandler} , который будет обрабатывать следить за статусом
     * подключения/отключения считывателя
     */
    protected StatusTransactionHandler connectionStatusTransactionHandler;
    /**
     * Текущий {@link ForceDisconnectCallback} , который будет выдендирован по таймауту
     */
    protected ForceDisconnectCallback forceDisconnectCallbackHandler;
    /**
     * Исходный {@link CardReaderConnectionHandler}, восстанавливается в {@link #selectedReader(String)}
     */
    private CardReaderConnectionHandler lastCardReaderConnectionHandler;
    /**
     * Таймер таймаута {@link Timer}
     */
    protected Timer disconnectTimer;
    /**
     * Статус соединения считывателя
     */
    protected boolean statusConnect;

    /**
     * Used by buildCardData to attach TLV data for every card type except magnetic stripe and
     * contactless track.
     */
    protected TlvBuilder tlvBuilder;

    /**
     * Данные о считывателе
     */
    protected ReaderInfo readerInfo;
    protected Configuration configuration;
    /**
     * Тип подключения
     */
    protected ConnectionType connectionType;
    /**
     * Признак поддержки реверсов
     */
    protected boolean isSupportReversal;

    /**
     * Always false after the constructor; only a subclass can switch it on.
     */
    protected boolean virtualPinPad;

    /**
     * состояние процесса обработки карты.
     */
    protected CardReaderProcessState state;

    /**
     * CardReader - базовая реализация считывателя карт
     *
     * @param context                      объект контекста приложения
     * @param cardReaderConnectionHandler  реализация {@link CardReaderConnectionHandler}
     */
    public CardReader(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        this.context = context;

        // Both fields start as the same handler. The active one is set to null by
        // onReaderDisconnectedWithOutCallbacks, and the second copy lets selectedReader put it
        // back.
        this.cardReaderConnectionHandler = cardReaderConnectionHandler;
        this.lastCardReaderConnectionHandler = cardReaderConnectionHandler;
        statusConnect = false;
        tlvBuilder = new TlvBuilder();
        virtualPinPad = false;
        isSupportReversal = false;
        configuration = new Configuration();
        connectionType = ConnectionType.CONNECT;
        state = new CardReaderProcessState();
        //Загрузка словарей
        DictionaryHolder.init();
    }

    /**
     * Сброс ошибок парсинга и типа контакта перед подключением
     */
    @Override
    public void connect() {
        // parserError is null until connect() runs, because the constructor never creates it.
        parserError = new ArrayList<>();
        readerTypeContact = ReaderTypeContact.UNKNOWN;
    }

    /**
     * Метод должен быть имплементирован для каждого считывателя.
     * Вызывается из {@link #readCard(TransactionComponents,
     * CardReaderResponseExternalHandler, CardReaderProgressHandler, CardDataStatusTransactionHandler, PinCodeResponseHandler)}
     * после успешной проверки типа транзакции
     */
    protected abstract void startCardReading(CardReaderProgressHandler cardReaderProgressHandler);

    /**
     * Пустая реализация; переопределяется считывателями с поддержкой пин-пада
     */
    @Override
    public void addPinpadClickListener(Activity activity) {

    }

    /**
     * Отключение считывателя; реализуется в наследниках
     */
    @Override
    public void disconnect() {

    }

    /**
     * Стандартный метод запускающий проведение операции с картой, общей для всех считывателей.
     * Устанавливает обработчики {@link CardReaderResponseExternalHandler},
     * {@link PinCodeResponseHandler} и {@link CardReaderProgressHandler}, проверяет тип транзакции
     * и запускает чтение карты, либо сообщает о неподдерживаемом методе
     *
     * @param transactionComponents           обертка компонентов транзакции {@link TransactionComponents}
     * @param cardReaderResponseExternalHandler {@link CardReaderResponseExternalHandler}
     * @param cardReaderProgressHandler         {@link CardReaderProgressHandler}
     * @param cardDataStatusTransactionHandler    {@link CardDataStatusTransactionHandler}
     * @param pinCodeResponseHandler            {@link PinCodeResponseHandler}
     */
    @Override
    public void readCard(TransactionComponents transactionComponents,
                         CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                         CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {
        // The handlers are replaced before the type check, so even when the type is unsupported
        // the previous operation's handlers are no longer referenced.
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
        this.cardReaderProgressHandler = cardReaderProgressHandler;
        this.cardDataStatusTransactionHandler = cardDataStatusTransactionHandler;
        this.pinCodeResponseHandler = pinCodeResponseHandler;
        this.transactionComponents = transactionComponents;

        // transactionComponents must not be null. When the type is unsupported,
        // cardDataStatusTransactionHandler must not be null either, because it receives
        // unsupportedMethod.
        transactionType = transactionComponents.getTransactionType();
        // Only types returned by getSupportedTransactionTypes() start reading. Any other type,
        // including null, is reported as unsupported.
        if (validateTransactionType(transactionType)) {
            startCardReading(cardReaderProgressHandler);
        } else {
            cardDataStatusTransactionHandler.unsupportedMethod();
        }
    }

    /**
     * The base reader never accepts a manual card payment; it always reports unsupportedMethod to
     * the caller's handler.
     */
    @Override
    public void manualCardPayment(ManualCardPaymentData manualCardPaymentData, ManualCardPaymentCallbackHandler manualCardPaymentCallbackHandler) {
        manualCardPaymentCallbackHandler.unsupportedMethod();
    }

    /**
     * Сохраняет обработчики для сбора общих данных карты {@link CommonCardData}
     *
     * @param transactionComponents           обертка компонентов транзакции {@link TransactionComponents}
     * @param cardReaderResponseExternalHandler {@link CardReaderResponseExternalHandler}
     * @param cardReaderProgressHandler         {@link CardReaderProgressHandler}
     * @param cardDataStatusTransactionHandler        {@link CardDataStatusTransactionHandler}
     */
    @Override
    public void getCommonCardData(TransactionComponents transactionComponents,
                                  CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                                  CardReaderProgressHandler cardReaderProgressHandler,
                                  CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        // This only stores the handlers and starts nothing. Later callbacks such as
        // onReceiveCommonCardData and checkCardData depend on these fields being set.
        this.cardReaderResponseExternalHandler = cardReaderResponseExternalHandler;
        this.cardReaderProgressHandler = cardReaderProgressHandler;
        this.cardDataStatusTransactionHandler = cardDataStatusTransactionHandler;
        this.transactionComponents = transactionComponents;
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        readerInfoStatusTransactionHandler.unsupportedMethod();
    }

    /**
     * Сообщает обработчику о продолжении операции, если он задан
     *
     * @param isSaveToDatabase
     * @param snWaitReaderHandler
     */
    @Override
    public void completeTransaction(boolean isSaveToDatabase, WaitReaderHandler snWaitReaderHandler) {
        // isSaveToDatabase is not used here. A null handler is simply skipped.
        if (snWaitReaderHandler != null) {
            snWaitReaderHandler.onOperationContinue();
        }
    }

    /**
     * Установка дополнительных данных в транзакцию
     *
     * @param additionalData {@link AdditionalData}
     */
    @Override
    public void addAdditionalData(AdditionalData additionalData) {

    }

    /**
     * метод установки данных pin pad
     */
    @Override
    public void addPinPadButtons(ButtonKeyboardData buttonKeyboardData) {

    }

    @Override
    public void updateDictionary(DictionaryReaders dictionaryReaders) {

    }

    /**
     * Принудительное отключение считывателя без вызова возвратов в обработчики
     */
    @Override
    public void disconnectWithOutCallBacks() {
        // The connection handler is notified and dropped before disconnect(). Any
        // onReaderDisconnected that disconnect() triggers therefore no longer reaches it.
        onReaderDisconnectedWithOutCallbacks();
        disconnect();
    }

    /**
     * Принудительное отключение считывателя без вызова возвратов в обработчики.
     * Для вызвавшего метода вызывается колбэк {@link ForceDisconnectCallback#onCardReaderForceDisconnected()}
     *
     * @param implementation
     */
    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallback implementation) {
        // This must be set before the disconnect so that onReaderDisconnected routes to this
        // callback and not to the connection handler.
        synchronized (this) {
            forceDisconnectCallbackHandler = implementation;
        }

        onReaderDisconnectedWithOutCallbacks();
        // When no reader is connected, disconnect() may never produce a disconnect event.
        // onReaderDisconnected is called directly so the callback still fires.
        if (isConnected()) {
            disconnect();
        } else {
            onReaderDisconnected();
        }
    }

    /**
     * Принудительное отключение считывателя без вызова возвратов в обработчики с выставлением таймаута.
     * Для вызвавшего метода вызывается колбэк {@link ForceDisconnectCallback#onCardReaderForceDisconnected()}
     * или при таймауте {@link ForceDisconnectCallback#onTimeout()}
     *
     * @param implementation
     * @param timeout        Если null, то timeout будет {@link #DEFAULT_DISCONNECT_TIMEOUT}
     */
    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallback implementation, Integer timeout) {
        // A null timeout means 30000 ms.
        int time = timeout == null ? DEFAULT_DISCONNECT_TIMEOUT : timeout;

        // A cancelled Timer cannot be rescheduled, so any earlier timer is cancelled and a new one
        // is created each time.
        clearDisconnectTimer();

        Timer timer = new Timer();
        disconnectTimer = timer;
        // The task runs on the Timer's own background thread, not on the caller's thread.
        disconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (implementation != null) {
                    // The callback is dropped before onTimeout. A disconnect that arrives later
                    // then no longer calls onCardReaderForceDisconnected for the same request.
                    synchronized (CardReader.this) {
                        if (forceDisconnectCallbackHandler != implementation) {
                            return;
                        }
                        forceDisconnectCallbackHandler = null;
                    }
                    implementation.onTimeout();
                }
            }
        }, time);

        // The timer is scheduled first because a not-connected reader finishes synchronously. That
        // path clears the timer, so scheduling it afterwards would leave a stale timeout that
        // still fires.
        disconnectWithOutCallBacks(implementation);
    }

    /**
     * Выбор считывателя; восстанавливает обработчик подключения, если он был сброшен
     *
     * @param nameDevice
     */
    @Override
    public void selectedReader(String nameDevice) {
        // This restores a handler that was dropped by a disconnect without callbacks. A handler
        // that is still set is kept.
        if (cardReaderConnectionHandler == null) {
            cardReaderConnectionHandler = lastCardReaderConnectionHandler;
        }
    }

    /**
     * Обработчик удачного подключения считывателя
     */
    @Override
    public void onReaderConnected() {
        Logger.i("onReaderConnected");
        statusConnect = true;
        if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderConnected();
        }
    }

    /**
     * Обработчик отключения считывателя
     */
    @Override
    public void onReaderDisconnected() {
        Logger.i("onReaderDisconnected");
        statusConnect = false;
        // A pending force-disconnect callback takes precedence, and in that case the connection
        // handler is not told about this disconnect. The callback is one-shot and its timer is
        // cancelled.
        ForceDisconnectCallback callback;
        synchronized (this) {
            callback = forceDisconnectCallbackHandler;
            forceDisconnectCallbackHandler = null;
        }
        if (callback != null) {
            callback.onCardReaderForceDisconnected();
            clearDisconnectTimer();
        } else if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderDisconnected();
        }
    }

    /**
     * Обработчик отключения считывателя без вызова колбэков
     */
    @Override
    public void onReaderDisconnectedWithOutCallbacks() {
        // After this, connect, disconnect, error and device-list events are dropped until
        // selectedReader restores the handler.
        if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderDisconnectedWithOutCallbacks();
            cardReaderConnectionHandler = null;
        }
    }

    /**
     * Обработчик ошибки считывателя
     */
    @Override
    public void onReaderError() {
        Logger.e("onReaderError");
        statusConnect = false;
        if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.onReaderError();
        }
    }

    /**
     * Отмена текущей операции
     */
    @Override
    public void cancelOperation() {

    }

    /**
     * Изменение статуса взаимодействия {@link InteractionStatus}
     *
     * @param interactionStatus
     */
    @Override
    public void onInteractionStatusChanged(InteractionStatus interactionStatus) {
        // cardReaderProgressHandler is only set by readCard or getCommonCardData, so this must not
        // be called before one of them.
        cardReaderProgressHandler.onInteractionStatusChanged(interactionStatus);
    }

    /**
     * Начало ввода пина на пин-паде
     */
    @Override
    public void onPinpadPinEnterStarted() {
        cardReaderProgressHandler.onPinpadPinEnterStarted();
    }

    /**
     * Метод установки результата процессинга на основе {@link ParserComponents}
     *
     * @param parserComponents
     */
    @Override
    public void setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {

    }

    /**
     * Ответ онлайн авторизации {@link VerificationComponents}
     *
     * @param verificationComponents
     */
    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {

    }

    /**
     * Получены общие данные карты
     *
     * @param commonCardData
     */
    @Override
    public void onReceiveCommonCardData(CommonCardData commonCardData) {
        // This requires a prior readCard or getCommonCardData to have set the external handler.
        cardReaderResponseExternalHandler.onReceiveCommonCardData(commonCardData);
    }

    /**
     * Запрос онлайн авторизации
     *
     * @param cardObject
     * @param pinRequired
     */
    @Override
    public void onlineVerificationResult(Object cardObject, boolean pinRequired) {
        Logger.i("onlineVerificationResult");
        // buildCardData only fills an existing cardData object, so cardData must already be
        // assigned here; getOutcomeCvm is called on it below.
        buildCardData(cardObject);
        // The online request is recorded before the external handler is called, so the state
        // already shows it while that handler runs.
        state.onlineRequestWasSend();
        // outcomeCvm запоминается только при первом вызове, последующие значения игнорируются
        state.setOutcomeCvm(cardData.getOutcomeCvm());

        cardReaderResponseExternalHandler.onRequiredOnlineVerification(cardData, pinRequired);
    }

    /**
     * Сканирование штрих кода
     *
     * @param scanBarCodeResultHandler
     * @param scanBarCodeScreenData
     */
    @Override
    public void scanBarCode(ScanBarCodeResultHandler scanBarCodeResultHandler, ScanBarCodeScreenData scanBarCodeScreenData) {
        scanBarCodeResultHandler.unsupportedMethod();
    }

    /**
     * Выполнение транзакции
     *
     * @param completionTransactionData
     */
    @Override
    public void completeTransactionData(CompletionTransactionData completionTransactionData) {
        // CompleteType.COMPLETE, DECLINE and ADVICE_REQUIRED come from these three methods
        // respectively. Each passes the data through unchanged.
        Logger.i(() -> "completeTransactionData: " + completionTransactionData.toString());
        cardReaderResponseExternalHandler.onCompleteTransaction(CompleteType.COMPLETE, completionTransactionData);
    }

    /**
     * Отклонение операции
     *
     * @param completionTransactionData
     */
    @Override
    public void declineTransactionData(CompletionTransactionData completionTransactionData) {
        Logger.w(() -> "declineTransactionData: " + completionTransactionData.toString());
        cardReaderResponseExternalHandler.onCompleteTransaction(CompleteType.DECLINE, completionTransactionData);
    }

    /**
     * Обработка транзакции требует уведомления
     *
     * @param completionTransactionData
     */
    @Override
    public void adviceRequiredTransactionData(CompletionTransactionData completionTransactionData) {
        Logger.w(() -> "adviceRequiredTransactionData: " + completionTransactionData.toString());
        cardReaderResponseExternalHandler.onCompleteTransaction(CompleteType.ADVICE_REQUIRED, completionTransactionData);
    }

    /**
     * Передаёт список найденных устройств обработчику подключения
     */
    @Override
    public void viewDeviceOfList(List<String> listOfDevice) {
        if (cardReaderConnectionHandler != null) {
            cardReaderConnectionHandler.viewDeviceOfList(listOfDevice);
        }
    }

    /**
     * Обработчик выбора аидка для транзакции из списка
     *
     * @param listOApplicationID
     */
    @Override
    public void viewApplicationIdentifierOfList(List<ApplicationId> listOApplicationID) {
        // A single AID is selected right away without asking the user. A null list, an empty list
        // or a list with several entries goes to the external handler for selection.
        if (listOApplicationID != null && listOApplicationID.size() == 1) {
            selectedApplicationIdentifier(listOApplicationID.get(0));
        } else {
            cardReaderResponseExternalHandler.onRequiredApplicationSelection(listOApplicationID);
        }
    }

    /**
     * Выбор аидка для транзакции из списка
     *
     * @param appIdentifier {@link ApplicationId}
     */
    @Override
    public void selectedApplicationIdentifier(ApplicationId appIdentifier) {

    }

    /**
     * Write AIDs
     *
     * @param listEmv
     * @param listContactless
     * @param applicationIdComponents
     * @param statusTransactionHandler
     */
    @Override
    public void writeAids(List<ApplicationId> listEmv, List<ApplicationId> listContactless, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    /**
     * Write PublicKeys
     *
     * @param listPublicKeys
     * @param configurationStatusTransactionHandler
     */
    @Override
    public void writePublicKeys(List<PublicKey> listPublicKeys, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        configurationStatusTransactionHandler.unsupportedMethod();
    }

    /**
     * Write Key
     *
     * @param statusTransactionHandler
     */
    @Override
    public void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    /**
     * Enable ContactLess
     *
     * @param statusTransactionHandler
     */
    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    /**
     * Disable ContactLess
     *
     * @param statusTransactionHandler
     */
    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    /**
     * Create Configuration File
     *
     * @param configurationFile
     * @param typeUploadFirmware
     * @return
     */
    @Override
    public byte[] createConfigurationFile(ConfigurationDataFile configurationFile, TypeUploadFirmware typeUploadFirmware) {
        // Unlike the other unsupported operations, this one gives no callback; the caller just
        // receives null.
        return null;
    }

    /**
     * Install FirmWare
     *
     * @param byteArray
     * @param statusTransactionHandler
     */
    @Override
    public void installFirmWare(byte[] byteArray, StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    /**
     * Reboot Terminal
     *
     * @param statusTransactionHandler
     */
    @Override
    public void rebootTerminal(StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    /**
     * Update Configuration FirmWare
     *
     * @param byteArray
     * @param typeUploadFirmware
     * @param statusTransactionHandler
     */
    @Override
    public void updateConfigurationFirmware(byte[] byteArray, TypeUploadFirmware typeUploadFirmware, StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    /**
     * Вычисление MAC
     *
     * @param macCalculationCallbackHandler
     */
    @Override
    public void calculateMac(MacCalculationCallbackHandler macCalculationCallbackHandler, MacCalculationData macCalculationData) {
        macCalculationCallbackHandler.unsupportedMethod();
    }

    @Override
    public Single<Result<EncryptBySessionDataKeyResultData, ErrorEnumInterface>> encryptBySessionDataKey(EncryptBySessionDataKeyData encryptBySessionDataKeyData) {
        // Subscribers get onError with UnsupportedOperationException rather than a Result that
        // carries an error enum.
        return Single.error(new UnsupportedOperationException("UnsupportedMethod"));
    }

    @Override
    public Single<Result<CheckKcvResultData, ErrorEnumInterface>> checkKcv(CheckKcvData checkKcvData) {
        return Single.error(new UnsupportedOperationException("UnsupportedMethod"));
    }

    @Override
    public boolean isPinPad() {
        return pinPad;
    }

    @Override
    public boolean isTypeContactLess() {
        return false;
    }

    @Override
    public ReaderInfo getReaderInfo() {
        return readerInfo;
    }

    @Override
    public boolean isConnected() {
        return statusConnect;
    }

    @Override
    public boolean isSupportReversal() {
        return isSupportReversal;
    }

    @Override
    public void completeSwipedTransaction() {
    }

    /**
     * The card data is built first and then validated. Exactly one outcome is reported: a
     * validation error to cardDataStatusTransactionHandler, or the card data to the external
     * handler.
     */
    protected void handleCardReadEvent(CardReaderSpecificCardData cardReaderCardData, SensitiveTags sensitiveTags) {
        Logger.i("setParserData");

        buildCardData(cardReaderCardData);

        AllReaderError error = checkCardData(cardData, sensitiveTags);
        if (error != null) {
            cardDataStatusTransactionHandler.error(error);
        } else {
            cardReaderResponseExternalHandler.onReceiveCardData(cardData);
        }
    }

    protected AllReaderError checkCardData(CardData cardData, SensitiveTags sensitiveTags) {
        // This reads the stored transactionComponents, so readCard or getCommonCardData must have
        // set them first.
        TransactionComponents transactionComponents = this.transactionComponents;
        TerminalProfileData terminalProfileData = transactionComponents.getTerminalProfileData();

        // The slash is removed and the digits are read as hex bytes, for example "12/25" becomes
        // "1225", which becomes {0x12, 0x25}. A missing expiry date passes null on to the
        // validator.
        byte[] expireDate = cardData.getCardExpireDate() != null ? ByteUtils.hexStringToByteArray(cardData.getCardExpireDate().replace("/", "")) : null;

        ExpDateValidationData expDateValidationData = new ExpDateValidationData(
                terminalProfileData.getServerTime(),
                GuardedValue.wrapAndCleanSource(expireDate),
                CardExpDateFormat.Custom,
                terminalProfileData.getSkipExpireDateChecking());

        CardDataValidator validator = new CardDataValidator(expDateValidationData);
        return validator.validate();
    }

    protected void buildCardData(Object cardDataObjectFromReader) {
        // Nothing happens if either cardData or the reader object is null.
        if (cardData != null && cardDataObjectFromReader != null) {
            cardData.createWithObject(cardDataObjectFromReader);

            // For chip-based reads the TLV is attached and the encrypted track is cleared.
            // Magnetic stripe and contactless track reads keep their encrypted track.
            if (cardData.getCardType() != CardTransType.MAGNETIC_STRIPE && cardData.getCardType() != CardTransType.CONTACTLESS_TRACK) {
                String tlv = tlvBuilder.createTlv(cardDataObjectFromReader);
                cardData.addTlvInObject(tlv);
                cardData.setEncryptedTrack(null);
            }
        }
    }

    private boolean validateTransactionType(TransactionType transactionType) {
        for (TransactionType supportedTransactionType : getSupportedTransactionTypes()) {
            // Comparing with == is enough because enum constants are singletons.
            if (supportedTransactionType == transactionType) return true;
        }
        return false;
    }

    /**
     * The field is left pointing at the cancelled timer. Calling Timer.cancel more than once has
     * no effect.
     */
    private void clearDisconnectTimer() {
        if (disconnectTimer != null) {
            disconnectTimer.cancel();
        }
    }
}
