/*
 * Builds and runs the mPOS client. The static create method makes the shared command queue,
 * process data holder, invoker and service dispatcher, then the private init(parameters) builds
 * the encoders, starts the dispatcher's setup and creates every manager on top of those shared
 * objects. The public init(callback) must come afterwards, since it calls the configuration
 * manager for the key exchange and nonce steps and then polls the InitiationHelper until it
 * reports initialized. The step methods drive the shared queue, cancel clears the state of one
 * operation, and shutdown calls cancel, disposes the subscriptions and nulls the core references.
 */
package ru.fenvavo.mpos.library;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.slf4j.LoggerFactory;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.Macro;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.SessionExpiringHandlerImpl;
import ru.fenvavo.mpos.library.internal.result.InitializationResult;
import ru.fenvavo.mpos.library.secure.AppThresher;
import ru.fenvavo.mpos.library.secure.CommunicationEncoderImpl;
import ru.fenvavo.mpos.library.secure.CommunicationKeyProvider;
import ru.fenvavo.mpos.library.secure.DataEncoderImpl;
import ru.fenvavo.mpos.library.secure.DataKeyProviderFactory;
import ru.fenvavo.mpos.library.secure.ExchangeKeysCallbackHandlerImpl;
import ru.fenvavo.mpos.library.secure.GenerateNonceCallbackHandlerImpl;
import ru.fenvavo.mpos.library.secure.KeyStoreKeyEncoder;
import ru.fenvavo.mpos.library.secure.KeyUnwrapperFactory;
import ru.fenvavo.mpos.library.secure.ObjectEncoderImpl;
import ru.fenvavo.mpos.library.secure.SecurityChecksCallbackHandlerImpl;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.secure.KeyProvider;
import ru.fenvavo.mpos.service.commons.utils.ExceptionUtils;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * The implementation of M4BankMposClientInterface. Object that represent the
 * interface for communication with mPOS library. This is class that are needed
 * for getting managers and for other callbacks handlers.
 */
public class M4BankMposClientInterfaceImpl implements M4BankMposClientInterface {

    /**
     * Managers stay null until the private init(parameters) builds them; shutdown nulls the
     * authorization, configuration, transaction and fiscal core managers again, so those getters
     * return null after shutdown.
     */
    private AuthorizationManager authorizationManager = null;

    private ConfigurationManager configurationManager = null;

    private TransactionManager transactionManager = null;

    private CardReaderConfigurationManager cardReaderConfigurationManager = null;

    private FiscalCoreManager fiscalCoreManager = null;

    private PrinterManager printerManager = null;

    private CashboxManager cashboxManager = null;

    private SharedPreferencesManagerImpl externalSharedPreferencesManagerImpl = null;

    private ExternalApiManager externalApiManager = null;

    private SecurityManager securityManager = null;

    /**
     * The same queue instance is handed to every command-based manager in init, so the step
     * methods here act on whatever sequence a manager last queued.
     */
    private CommandQueue commandQueue;

    private ProcessDataHolder processDataHolder;

    private Invoker invoker;

    private ServiceDispatcher serviceDispatcher;

    /**
     * Callback handler used to notice the API user about the real-time status
     * of operations.
     */
    private CallbackHandler callbackHandler;

    private InitiationHelper initiationHelper;

    private CompositeDisposable compositeDisposable;

    /**
     * Copied from the network cipher mode at the end of init(parameters) and read only when the
     * initialization Single runs.
     */
    private boolean isExchangeKeysEnable;

    private boolean safetyNetCheckEnabled;

    /**
     * Handler used by tryToExecuteNext in place of the command's own handler; cancel resets it to
     * null.
     */
    private Handler currentHandler;

    /**
     * Package-private and builds no managers; a caller must follow it with init(parameters), as
     * create does.
     */
    M4BankMposClientInterfaceImpl(CommandQueue commandQueue, ProcessDataHolder processDataHolder,
            Invoker invoker, ServiceDispatcher serviceDispatcher) {

        this.commandQueue = commandQueue;
        this.processDataHolder = processDataHolder;
        this.invoker = invoker;
        this.serviceDispatcher = serviceDispatcher;

        initiationHelper = new InitiationHelper();
        compositeDisposable = new CompositeDisposable();
    }

    static M4BankMposClientInterfaceImpl create(M4BankMposParameters parameters) {
        CommandQueue commandQueue = new Macro();
        ProcessDataHolder processDataHolder = new ProcessDataHolder();
        Invoker invoker = new Invoker();
        ServiceDispatcher serviceDispatcher = new ServiceDispatcher();

        M4BankMposClientInterfaceImpl m4BankMposClientInterface
                = new M4BankMposClientInterfaceImpl(commandQueue, processDataHolder, invoker,
                serviceDispatcher);

        // Must run before the public init(callback), because createInitializationSubscription
        // calls getConfigurationManager, which is null until this call.
        m4BankMposClientInterface.init(parameters);

        return m4BankMposClientInterface;
    }

    @Override
    public void init(final InitializationCallback callback) {
        // Runs synchronously on the caller's thread, so the dispatcher status is already OK before
        // the asynchronous chain starts.
        serviceDispatcher.startSelfServices();
        initiationHelper.setServiceDispatcherServicesInitializationStatus(
                InitiationHelper.Status.OK);

        // After the key and nonce stage emits, a 50 ms interval skips ticks until the helper
        // reports initialized, then re-emits that stage's result once; firstOrError ends the
        // polling. If the helper never becomes initialized, ticking goes on until the disposable
        // is disposed.
        Disposable disposable = createInitializationSubscription()
                .flatMap(result -> Observable.interval(50, TimeUnit.MILLISECONDS)
                        .skipWhile(aLong -> !initiationHelper.isInitialized())
                        .map(aLong -> result).firstOrError())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                            // A failure from the first stage (EXCHANGE_KEY_FAIL or
                            // GENERATE_NONCE_FAIL) is passed through as is; a SUCCESS becomes
                            // INITIALIZATION_FAIL when the helper is initialized but not OK, for
                            // example when the security checks reported FAILED.
                            if (result != InitializationResult.SUCCESS) {
                                callback.onResult(result);
                            } else {
                                if (!initiationHelper.isOk()) {
                                    callback.onResult(InitializationResult.INITIALIZATION_FAIL);
                                } else {
                                    callback.onResult(result);
                                }
                            }
                        },
                        error -> {
                            // On error the callback gets INITIALIZATION_FAIL, and the failure
                            // also goes to the uncaught exception path.
                            callback.onResult(InitializationResult.INITIALIZATION_FAIL);
                            ExceptionUtils.proxyThrowableToUncaughtException(
                                    new Throwable("Fail while initialize services", error));
                        });

        // Tracked so that shutdown's dispose stops the polling interval and drops a callback that
        // has not yet fired.
        compositeDisposable.add(disposable);
    }

    /**
     * Two chained stages: an optional key exchange, then an optional SafetyNet nonce, each
     * reporting through an InitializationResult rather than an error.
     */
    private Single<InitializationResult> createInitializationSubscription() {
        return Single.<InitializationResult>create(emitter -> {
            Logger.i("Start services initialization");

            // In cipher mode the Single emits only when one of the two exchange callbacks fires,
            // so the whole chain waits on exchangeKeys.
            if (isExchangeKeysEnable) {
                getConfigurationManager().exchangeKeys(new ExchangeKeysCallbackHandlerImpl(
                        () -> emitter.onSuccess(InitializationResult.SUCCESS),
                        () -> emitter.onSuccess(InitializationResult.EXCHANGE_KEY_FAIL)));
            } else {
                emitter.onSuccess(InitializationResult.SUCCESS);
            }
        }).flatMap(result -> {
            Logger.i("ExchangeKeys result: %s", result.toString());
            if (result != InitializationResult.SUCCESS) {
                // A failed key exchange records SKIP_INITIALIZATION for the security checks, and
                // the failure result goes on to the callback.
                initiationHelper.setSecurityChecksStatus(InitiationHelper.Status.SKIP_INITIALIZATION);
                return Single.create(emitter -> emitter.onSuccess(result));
            } else {
                // With SafetyNet checks disabled, the security status is set to OK right away.
                if (!safetyNetCheckEnabled) {
                    initiationHelper.setSecurityChecksStatus(InitiationHelper.Status.OK);
                    return Single.create(emitter ->
                            emitter.onSuccess(InitializationResult.SUCCESS));
                } else {
                    // With SafetyNet enabled, a successful nonce starts the SafetyNet services
                    // without setting the security status here; that status comes from the
                    // callback built in createSecurityChecksInitiationCallback.
                    return Single.create(emitter -> {
                        getConfigurationManager().generateNonce(
                                new GenerateNonceCallbackHandlerImpl(() -> {
                                    serviceDispatcher.startSafetyNetServices();
                                    emitter.onSuccess(InitializationResult.SUCCESS);
                                }, () -> {
                                    initiationHelper.setSecurityChecksStatus(
                                            InitiationHelper.Status.SKIP_INITIALIZATION);
                                    emitter.onSuccess(InitializationResult.GENERATE_NONCE_FAIL);
                                }));
                    });
                }
            }
        });
    }

    @Override
    public CashboxManager getCashboxManager() {
        return cashboxManager;
    }

    @Override
    public SharedPreferencesManager getSharedPreferencesManager() {
        return externalSharedPreferencesManagerImpl;
    }

    @Override
    public ExternalApiManager getExternalApiManager() {
        return externalApiManager;
    }

    @Override
    public AuthorizationManager getAuthorizationManager() {
        return authorizationManager;
    }

    @Override
    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

    @Override
    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    @Override
    public CardReaderConfigurationManager getCardReaderConfigurationManager() {
        return cardReaderConfigurationManager;
    }

    @Override
    public FiscalCoreManager getFiscalCoreManager() {
        return fiscalCoreManager;
    }

    @Override
    public PrinterManager getPrinterManager() {
        return printerManager;
    }

    @Override
    public SecurityManager getSecurityManager() {
        return securityManager;
    }

    @Override
    public void revertStep() {
        // Puts the one most recently taken command back into the execution queue, so the next
        // executeNext or tryToExecuteNext runs it again.
        commandQueue.returnCommandsToExecutionQueue(1);
    }

    @Override
    public void tryToExecuteNext() {
        // Runs the next command with currentHandler instead of the handler queued with it; after
        // cancel that handler is null.
        invoker.execute(commandQueue.getNextCommand().getCommand(), currentHandler);
    }

    @Override
    public void executeNext() {
        // Executes the next command with the handler that was queued together with it.
        CommandExtended next = commandQueue.getNextCommand();
        invoker.execute(next.getCommand(), next.getHandler());
    }

    @Override
    public synchronized void cancel() {
        Logger.i("Cancelling the interface... ");
        CardReaderConv cardreader = processDataHolder.getDeviceToUse();
        // The reader is stopped only when one is selected and connected, and it disconnects
        // without callbacks, so no handler is notified of the teardown.
        if (cardreader != null && cardreader.isConnected()) {

            cardreader.cancelOperation();
            cardreader.disconnectWithOutCallBacks();
        }
        // Clears the process-wide operation id holder, the data held for this process and the
        // pending commands.
        OperationIdHolder.getInstance().clear();
        processDataHolder.clearAllData();
        commandQueue.clear();

        // Drops both handlers so that later events do not reach the previous operation's
        // listeners.
        setCallbackHandler(null);
        setCurrentHandler(null);

        Logger.d("The interface cancel method ends");
    }

    @Override
    public synchronized void shutdown() {
        // cancel runs first, while the queue, holder and dispatcher are still non-null, because it
        // uses them.
        cancel();

        serviceDispatcher.shutdown();

        compositeDisposable.dispose();

        // Only these core references are nulled; the printer, cashbox, card reader, preferences,
        // external API and security managers keep their instances.
        authorizationManager = null;
        configurationManager = null;
        transactionManager = null;
        fiscalCoreManager = null;
        invoker = null;
        commandQueue = null;
        serviceDispatcher = null;
        initiationHelper = null;
        compositeDisposable = null;

        M4BankMposClient.cleanUp();
    }

    @Override
    public CommandQueue getCommandQueue() {
        return commandQueue;
    }

    @Override
    public ProcessDataHolder getProcessDataHolder() {
        return processDataHolder;
    }

    @Override
    public void skipCommand() {
        commandQueue.skipCommand();
    }

    @Override
    public void removeCurrentStep() {
        commandQueue.removeCurrentCommand();
    }

    @Override
    public synchronized void expireSession() {
        // Authorization is cleared in the dispatcher before cancel tears down the current
        // operation.
        serviceDispatcher.clearAuthorization();
        cancel();
    }

    private void init(M4BankMposParameters parameters) {

        // The cast requires SLF4J to be bound to logback classic; the appender is attached to the
        // logger named for the library package.
        if (parameters.getAppender() != null) {
            ch.qos.logback.classic.Logger logbackLogger =
                    (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("ru.fenvavo.mpos.library");
            logbackLogger.addAppender(parameters.getAppender());
        }

        // This private preferences file is the storage shared by the data key provider and the
        // secure preferences manager.
        SharedPreferences delegate = parameters.getContext()
                .getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // One key encoder backs both the data key provider and the communication key provider.
        KeyStoreKeyEncoder keyEncoder = new KeyStoreKeyEncoder(parameters.getContext(), "KeyEncoderKey");
        // The supplier defers reading the static server data decryption key from the security
        // configuration until the unwrappers need it.
        KeyUnwrapperFactory keyUnwrapperFactory = new KeyUnwrapperFactory(() -> parameters
                .getConfigurationSettings().getSecurityConfiguration().getStaticSecuredServerDataDecryptionKey());
        DataKeyProviderFactory keyProviderFactory = new DataKeyProviderFactory();
        // The data key provider is built from the network cipher mode, the same flag that later
        // enables the key exchange.
        KeyProvider keyProvider = keyProviderFactory.create(keyEncoder, delegate,
                parameters.getConfigurationSettings().getNetworkConfiguration().isCipherMode(),
                keyUnwrapperFactory.createDataStorageKeyUnwrapper());
        DataEncoderImpl dataEncoder = new DataEncoderImpl(keyProvider);
        CommunicationEncoderImpl communicationEncoder = new CommunicationEncoderImpl(
                new CommunicationKeyProvider(keyEncoder,
                        keyUnwrapperFactory.createCommunicationKeyUnwrapper()));
        // The data storage cipher mode is passed to both the secure preferences manager and the
        // dispatcher, so both follow the same setting.
        boolean dataStorageCipherMode = parameters.getConfigurationSettings().getSecurityConfiguration()
                .isDataStorageCipherMode();
        ObjectEncoderImpl objectEncoder = new ObjectEncoderImpl(dataEncoder);
        ru.fenvavo.mpos.library.secure.SharedPreferencesManagerImpl secureSharedPreferencesManagerImpl
                = new ru.fenvavo.mpos.library.secure.SharedPreferencesManagerImpl(dataEncoder, delegate, dataStorageCipherMode);

        // The security checks handler combines the internal first-call callback, which updates the
        // InitiationHelper, with the caller's own handler, and the clean-up action clears and
        // closes the application through AppThresher.
        serviceDispatcher.init(
                parameters.getContext(),
                parameters.getIso3Language(),
                new SessionExpiringHandlerImpl(parameters.getSessionExpiringCallbackHandler(), this),
                () -> AppThresher.clearAndClose(parameters.getContext()),
                parameters.getAppName(),
                parameters.getConfigurationSettings(),
                objectEncoder,
                secureSharedPreferencesManagerImpl,
                dataEncoder,
                communicationEncoder,
                dataStorageCipherMode,
                new SecurityChecksCallbackHandlerImpl(createSecurityChecksInitiationCallback(),
                        parameters.getSecurityChecksCallbackHandler()));

        // The public preferences manager wraps the secure one, so values written through it pass
        // through the data encoder.
        externalSharedPreferencesManagerImpl = new SharedPreferencesManagerImpl(
                secureSharedPreferencesManagerImpl);

        // Every command-based manager receives this object together with the shared invoker,
        // dispatcher, queue and holder, so all of them act on the same command sequence.
        authorizationManager = new AuthorizationManagerImpl(this, invoker, serviceDispatcher,
                commandQueue, processDataHolder);
        configurationManager = new ConfigurationManagerImpl(this, invoker, serviceDispatcher,
                commandQueue, processDataHolder);
        // The transaction and printer managers are wrapped in proxies that also receive this
        // object and the dispatcher.
        transactionManager = new TransactionManagerProxy(new TransactionManagerImpl(this, invoker,
                serviceDispatcher, commandQueue, processDataHolder), this,
                serviceDispatcher);
        cardReaderConfigurationManager = new CardReaderConfigurationManagerImpl(this,
                invoker, serviceDispatcher, commandQueue,
                processDataHolder);
        fiscalCoreManager = new FiscalCoreManagerImpl();

        printerManager = new PrinterAuthManagerProxy(new PrinterManagerImpl(this, invoker,
                serviceDispatcher, commandQueue, processDataHolder),
                this, serviceDispatcher);

        cashboxManager = new CashboxManagerImpl(this, invoker, serviceDispatcher, commandQueue,
                processDataHolder);

        externalApiManager = new ExternalApiManagerImpl(parameters.getContext());

        securityManager = new SecurityManagerImpl(serviceDispatcher, parameters.getContext());

        // These flags are set last and take effect only when the public init(callback) is called.
        isExchangeKeysEnable = parameters.getConfigurationSettings().getNetworkConfiguration()
                .isCipherMode();
        safetyNetCheckEnabled = parameters.getConfigurationSettings().getSecurityConfiguration()
                .getSafetyNetCheckConfiguration().isNeedCheck();
    }

    InitiationHelper getInitiationHelper() {
        return initiationHelper;
    }

    void setCurrentHandler(Handler currentHandler) {
        this.currentHandler = currentHandler;
    }

    Handler getCurrentHandler() {
        return currentHandler;
    }

    Invoker getInvoker() {
        return invoker;
    }

    ServiceDispatcher getServiceDispatcher() {
        return serviceDispatcher;
    }

    void setCallbackHandler(CallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    CallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * Maps the result of the first security check onto the helper: performed becomes OK, not
     * performed becomes FAILED, which the init callback then reports as INITIALIZATION_FAIL.
     */
    private SecurityChecksCallbackHandlerImpl.FirstCallCallback createSecurityChecksInitiationCallback() {
        return new SecurityChecksCallbackHandlerImpl.FirstCallCallback() {
            @Override
            public void onCheckPerformed() {
                initiationHelper.setSecurityChecksStatus(InitiationHelper.Status.OK);
            }

            @Override
            public void onChecksNotPerformed() {
                initiationHelper.setSecurityChecksStatus(InitiationHelper.Status.FAILED);
            }
        };
    }
}
