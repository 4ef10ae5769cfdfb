/*
 * Serves as the single entry point of the payment library. init fills the static data holders,
 * sets up the websocket and Retrofit network layer, creates the security controllers and builds
 * eight service objects. After that, nearly every public method forwards a request and its handler
 * to one of those services. The services share one DynamicDataHolder and one
 * SessionExpiringController. Several queries are gated on isAuthorized(). init has to run before
 * any other method, because every service and controller field stays null until it does.
 * startSelfServices and startSafetyNetServices come after init, and shutdown closes the security
 * and session controllers.
 */
package ru.fenvavo.mpos.service;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import java9.util.function.Consumer;
import java9.util.function.Function;
import java9.util.stream.Collectors;
import java9.util.stream.Stream;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.authorization.AuthorizationModuleImpl;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.CardReaderConfigurationModuleImpl;
import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.commons.data.NetworkConfiguration;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.commons.data.secure.SecurityConfiguration;
import ru.fenvavo.mpos.service.commons.secure.DataEncoder;
import ru.fenvavo.mpos.service.commons.secure.ObjectEncoder;
import ru.fenvavo.mpos.service.configuration.ConfigurationModuleImpl;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.MerchantDataHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.data.dynamic.CurrencyDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.AmountInputType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencySymbolPosition;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReceiptPrintingMode;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.data.dynamic.objects.SystemCVMRequirement;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;
import ru.fenvavo.mpos.service.dto.GetOperationParametersDto;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.dto.TerminalConfigurationDto;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.ActivationHandler;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.AuthorizationHandler;
import ru.fenvavo.mpos.service.handling.ChangePasswordHandler;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.ExchangeKeysHandler;
import ru.fenvavo.mpos.service.handling.GenerateNonceHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.GetOperationParametersHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.ManualPaymentHandler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.RegisterHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.SessionExpiringHandler;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;
import ru.fenvavo.mpos.service.handling.XReportHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.configuration.InitializeTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalConfigurationInternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.HardwareModuleImpl;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.database.ObjectDataBaseManager;
import ru.fenvavo.mpos.service.hardware.configuration.database.PaperDatabase;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.TerminalKeysHolder;
import ru.fenvavo.mpos.service.hardware.dto.GetCardReaderForTransactionDto;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.MasterKeyFormModel;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModuleFactoryMethod;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.hardware.smartpos.SmartposModuleImpl;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.CardReaderConfigurationService;
import ru.fenvavo.mpos.service.internal.ConfigurationService;
import ru.fenvavo.mpos.service.internal.HardwareService;
import ru.fenvavo.mpos.service.internal.PrinterService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.SmartposService;
import ru.fenvavo.mpos.service.internal.TransactionService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.AuthorizationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.CardReaderConfigurationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.ConfigurationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.HardwareServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.PrinterServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.SmartposServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.TransactionServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.WorkFlowServiceImpl;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationsResult;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.MessageNumberGenerator;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.ciphering.CommunicationEncoder;
import ru.fenvavo.mpos.service.network.json.CustomMatcherJson;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.request.enums.ExternalTokenTypeModel;
import ru.fenvavo.mpos.service.network.response.enums.PaymentAdviceType;
import ru.fenvavo.mpos.service.network.retrofit.Parameters;
import ru.fenvavo.mpos.service.network.retrofit.RequestConfiguration;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.secure.KeyAttestationProviderFactory;
import ru.fenvavo.mpos.service.secure.SecurityChecksCallbackHandler;
import ru.fenvavo.mpos.service.secure.SecurityConstraintsChecksController;
import ru.fenvavo.mpos.service.secure.safetynet.SafetyNetControllerFactoryMethod;
import ru.fenvavo.mpos.service.secure.safetynet.SafetyNetControllerInterface;
import ru.fenvavo.mpos.service.transactions.TransactionsModuleImpl;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.websockets.WebsocketManager;
import ru.fenvavo.mpos.service.websockets.WebsocketMessageDispatcher;
import ru.fenvavo.mpos.service.workflow.WorkFlowModuleImpl;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

/**
 * The public methods add little logic of their own. The exceptions are choosing a card reader,
 * gating queries on authorization, converting exceptions into Result values and serialising
 * security-violation reports.
 */
public class ServiceDispatcher {
    /**
     * Created with the object and passed by reference to the workflow, configuration, transaction,
     * card-reader-configuration and printer services. A change made through one of them, or
     * through getDynamicDataHolder, is seen by all of them.
     */
    private final DynamicDataHolder dynamicDataHolder = new DynamicDataHolder();
    /**
     * True while a security violation report is in flight. sendSecurityConstraintsBrokenInfo uses
     * it so that at most one report runs at a time.
     */
    private final AtomicBoolean violationHandlingFlag = new AtomicBoolean();
    /**
     * This and the other service and controller fields below are assigned only in init, so any
     * method that uses one before init throws a NullPointerException.
     */
    private TransactionService transactionService;
    private HardwareService hardwareService;
    private WorkFlowService workFlowService;
    private ConfigurationService configurationService;
    private AuthorizationService authorizationService;
    private CardReaderConfigurationService cardReaderConfigurationService;
    private SessionExpiringController sessionExpiringController;
    private SecurityConstraintsChecksController securityConstraintsChecksController;
    private SafetyNetControllerInterface safetyNetController;
    private PrinterService printerService;
    /**
     * Kept from init so that updatePrinterModule can read the Umka flag again when it rebuilds the
     * printer module later.
     */
    private ConfigurationSettings configurationSettings;
    private SmartposService smartposService;
    /**
     * Kept from init so that updatePrinterModule can hand the same Context to the printer service.
     */
    private Context context;

    /**
     * Package-private hook that replaces the configuration service. init assigns
     * configurationService unconditionally, so a replacement set before init is overwritten; it
     * takes effect only when set after init.
     */
    void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /**
     * Wires the whole library, in this order: the static holders, the flags copied from the
     * settings, the websocket and Retrofit managers, the security controllers, and finally the
     * services. Later steps depend on objects built by earlier ones. The settings object must
     * supply non-null terminal, network and security configurations, because their getters are
     * dereferenced without checks.
     */
    public void init(Context context,
                     String terminalCode,
                     SessionExpiringHandler sessionExpiringHandler,
                     Runnable onSecurityBroken,
                     String version,
                     ConfigurationSettings configurationSettings,
                     ObjectEncoder objectEncoder,
                     SharedPreferencesManager sharedPreferencesManager,
                     DataEncoder dataEncoder,
                     CommunicationEncoder communicationEncoder,
                     boolean secureStorage,
                     SecurityChecksCallbackHandler securityChecksCallbackHandler) {
        // Both values are stored before anything else, so the fields are set even if a later step
        // in init throws.
        this.context = context;
        this.configurationSettings = configurationSettings;
        Logger.i("init");

        // The static holders are initialised here, before any service is constructed. Services
        // built at the end of init therefore find these singletons ready. The device type comes
        // from the terminal configuration.
        DataHolder.init(context, terminalCode, version, sharedPreferencesManager, configurationSettings.getTerminalConfiguration().getDeviceType());
        CurrentReaderHolder.init(sharedPreferencesManager);
        // The paper database gets its Context before the PaperDatabase instance on the next line
        // is created and handed to ObjectDataBaseManager together with the encoders and the
        // secure-storage flag.
        PaperDatabase.init(context);
        ObjectDataBaseManager.init(objectEncoder, dataEncoder, new PaperDatabase(), secureStorage);
        PublicKeyHolder.init();
        LastTransactionHolder.init();
        DictionaryHolder.init();
        TerminalKeysHolder.init();
        // ConfigurationHolder and CurrentFirmwareHolder receive a supplier lambda rather than the
        // Context itself. The lambda returns the Context captured from this init call.
        ConfigurationHolder.init(() -> context);
        ServerTimeHolder.init();
        FiscalDataHolder.init(context, false);
        CurrentFirmwareHolder.init(() -> context, sharedPreferencesManager);
        // getInstance is valid here only because the holder was initialised on the previous line.
        // The loading-configuration flag is copied from the settings.
        CurrentFirmwareHolder.getInstance().setLoadingConfiguration(configurationSettings.isLoadingConfiguration());
        DeviceIdHolder.init(sharedPreferencesManager);
        MerchantDataHolder.init(sharedPreferencesManager);

        // The message number generator is backed by the shared preferences manager, as are the
        // reader, device id and merchant holders above.
        MessageNumberGenerator.init(sharedPreferencesManager);

        // Copies the terminal and network flags into CustomConfigurationHolder before the network
        // layer and the services are created.
        fillConfigurationHolder(configurationSettings);

        NetworkConfiguration networkConfiguration = configurationSettings.getNetworkConfiguration();
        // One WebsocketManager is built from the websocket flag, SSL configuration, connection
        // timeout and server URL. The same instance is given both to the message dispatcher and,
        // through initNetworkManager, to the Retrofit parameters.
        WebsocketManager websocketManager = new WebsocketManager(configurationSettings.isUseWebsockets(), networkConfiguration.getSslConfiguration(),
                networkConfiguration.getConnectionTimeout(), networkConfiguration.getServerUrl());
        // The dispatcher receives this object, so incoming websocket messages are routed back into
        // the dispatcher's methods. At this point the service fields have not yet been assigned in
        // init.
        websocketManager.init(new WebsocketMessageDispatcher(this, websocketManager));

        // Needs the websocket manager built above, because Parameters carries it into
        // RetrofitNetworkManager.
        initNetworkManager(configurationSettings.getServerChoose(), networkConfiguration, websocketManager, communicationEncoder);

        SecurityConfiguration securityConfiguration = configurationSettings.getSecurityConfiguration();
        // Builds the controller with a callback rather than starting it; startSelfServices starts
        // it. When a constraint is broken, the callback goes through
        // sendSecurityConstraintsBrokenInfo, so the violation is reported before the caller's
        // onSecurityBroken runs.
        securityConstraintsChecksController = new SecurityConstraintsChecksController(() -> sendSecurityConstraintsBrokenInfo(onSecurityBroken),
                securityConfiguration.getSecurityConstraintChecksConfiguration(), context);
        // The factory picks a SafetyNet controller implementation from the SafetyNet check
        // configuration. The controller is started later by startSafetyNetServices and closed by
        // shutdown.
        safetyNetController = new SafetyNetControllerFactoryMethod(context, securityChecksCallbackHandler)
                .create(securityConfiguration.getSafetyNetCheckConfiguration());
        // This one controller is shared by the authorization, configuration, transaction,
        // card-reader-configuration and printer services, and is closed in shutdown.
        sessionExpiringController = new SessionExpiringController(sessionExpiringHandler);

        // Each service wraps a module and sometimes other shared objects. workFlowService must be
        // built before authorizationService and transactionService, because both receive it.
        // Reordering these lines would pass them a null workflow service.
        smartposService = new SmartposServiceImpl(new SmartposModuleImpl(context, configurationSettings.getTerminalConfiguration()));
        hardwareService = new HardwareServiceImpl(new HardwareModuleImpl(context, configurationSettings.getTerminalConfiguration()));
        workFlowService = new WorkFlowServiceImpl(new WorkFlowModuleImpl(), dynamicDataHolder);
        authorizationService = new AuthorizationServiceImpl(new AuthorizationModuleImpl(), workFlowService, sessionExpiringController);
        // The key attestation provider is chosen from the network cipher-mode flag, the same flag
        // that goes into RequestConfiguration.
        configurationService = new ConfigurationServiceImpl(new ConfigurationModuleImpl(dynamicDataHolder,
                KeyAttestationProviderFactory.create(context, configurationSettings.getNetworkConfiguration().isCipherMode())), dynamicDataHolder, sessionExpiringController);
        transactionService = new TransactionServiceImpl(new TransactionsModuleImpl(context, dynamicDataHolder), workFlowService, dynamicDataHolder, sessionExpiringController);
        cardReaderConfigurationService = new CardReaderConfigurationServiceImpl(new CardReaderConfigurationModuleImpl(dynamicDataHolder),
                dynamicDataHolder, sessionExpiringController);
        // The factory selects the fiscal printer module from the printer-used and Umka flags.
        // updatePrinterModule can later swap it for a given PrinterType.
        printerService = new PrinterServiceImpl(FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context,
                configurationSettings.isPrinterUsed(), configurationSettings.isUmkaEnabled()), dynamicDataHolder, sessionExpiringController);
    }

    /**
     * Starts the checks whose failures trigger sendSecurityConstraintsBrokenInfo. It must be
     * called after init, because the controller field is null until then.
     */
    public void startSelfServices() {
        securityConstraintsChecksController.start();
    }

    /**
     * Starts the SafetyNet controller built in init. It throws a NullPointerException if called
     * before init.
     */
    public void startSafetyNetServices() {
        safetyNetController.start();
    }

    /**
     * Copies eight values into the CustomConfigurationHolder singleton. Six come from the terminal
     * configuration, the internet-check flag comes from the network configuration and the
     * terminal-key caching ban comes from the settings object itself.
     */
    private void fillConfigurationHolder(ConfigurationSettings configurationSettings) {
        CustomConfigurationHolder customConfigurationHolder = CustomConfigurationHolder.getInstance();
        TerminalConfiguration terminalConfiguration = configurationSettings.getTerminalConfiguration();
        NetworkConfiguration networkConfiguration = configurationSettings.getNetworkConfiguration();

        customConfigurationHolder.setOfflineMode(terminalConfiguration.isOfflineReaderMode());
        customConfigurationHolder.setVisaTest23Completed(terminalConfiguration.isVisaTest23Completed());
        customConfigurationHolder.setShutDownModeTime(terminalConfiguration.getShutDownModeTime());
        customConfigurationHolder.setEnergySaverModeTime(terminalConfiguration.getEnergySaverModeTime());
        customConfigurationHolder.setNeedCheckInternetConnection(networkConfiguration.isNeedCheckInternet());
        customConfigurationHolder.setNeedFinalRequest(terminalConfiguration.isNeedFinalRequest());
        customConfigurationHolder.setLazyTerminalConfiguration(terminalConfiguration.isLazyTerminalConfiguration());
        customConfigurationHolder.setForbidCachingTerminalKeys(configurationSettings.isForbidCachingTerminalKeys());
    }

    /**
     * Builds the JSON serializer and deserializer maps and the request configuration, then
     * initialises the static Retrofit manager with them. The manager also receives the websocket
     * manager, the SSL configuration and the communication encoder.
     */
    private void initNetworkManager(ServerChoose serverChoose, NetworkConfiguration networkConfiguration,
                                    WebsocketManager websocketManager, CommunicationEncoder communicationEncoder) {
        CustomMatcherJson customMatcherJson = new CustomMatcherJson();
        // Maps each listed class to the serializer that CustomMatcherJson matches for it.
        // Collectors.toMap throws IllegalStateException on a duplicate key, so each class may
        // appear only once in this list.
        Map serializers = Stream.of(TransactionMoneyType.class, ActivationType.class, CardTransType.class,
                OperationType.class, CardReaderType.class, TerminalKeyTypeModel.class, ExternalTokenTypeModel.class)
                .collect(Collectors.toMap(clazz -> clazz, customMatcherJson::matchSerializer));

        // The deserializer map is built separately. CardReaderType and TerminalKeyTypeModel appear
        // in both maps, one entry per direction. A duplicate within this list would likewise make
        // toMap throw.
        Map deserializers = Stream.of(CardReaderType.class, PaymentAdviceType.class,
                Boolean.class, ApplicationIdentifierType.class, ContactlessType.class, SystemCVMRequirement.class,
                CurrencySymbolPosition.class, CurrencyList.class, ReceiptPrintingMode.class, AmountInputType.class,
                TerminalKeyTypeModel.class, MasterKeyFormModel.class)
                .collect(Collectors.toMap(clazz -> clazz, customMatcherJson::matchDeserializer));

        // Combines the server URL, timeout, repeat mode and cipher mode from the network
        // configuration with the fixed false and 5 arguments.
        RequestConfiguration requestConfiguration = new RequestConfiguration(networkConfiguration.getServerUrl(),
                false, networkConfiguration.getConnectionTimeout(), 5, networkConfiguration.getRepeatMode(), networkConfiguration.isCipherMode());

        Parameters parameters = new Parameters(serverChoose, requestConfiguration, websocketManager,
                serializers, deserializers, networkConfiguration.getSslConfiguration(), communicationEncoder);
        // Static initialisation, so the Retrofit manager is configured once per init call for the
        // whole process.
        RetrofitNetworkManager.init(parameters);
    }

    /**
     * Returns the shared instance itself, not a copy. Changes made through it affect every service
     * built in init.
     */
    public DynamicDataHolder getDynamicDataHolder() {
        return dynamicDataHolder;
    }

    /**
     * Calls the handler at once with an empty VoidResult, with no service call. changePassword,
     * register and activate follow the same pattern and act only as entry signals for their flows.
     */
    public void authorize(AuthorizationHandler authorizationHandler) {
        authorizationHandler.handle(new VoidResult());
    }


    /**
     * This and the next two login methods report through the same SendLoginAndPasswordHandler
     * type. They differ only in the DTO, which carries reader data, a password or a token.
     */
    public void sendReaderAuthorizationData(ReaderAuthorizationDto readerAuthorizationDto, SendLoginAndPasswordHandler sendLoginAndPasswordHandler) {
        authorizationService.sendReaderAuthorizationData(readerAuthorizationDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    public void sendLoginAndPassword(LoginAndPasswordDto loginAndPasswordDto, SendLoginAndPasswordHandler sendLoginAndPasswordHandler) {
        authorizationService.sendLoginAndPassword(loginAndPasswordDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    public void sendLoginAndToken(LoginAndTokenDto loginAndTokenDto, SendLoginAndPasswordHandler sendLoginAndPasswordHandler) {
        authorizationService.sendLoginAndToken(loginAndTokenDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    /**
     * Passes the shared data holder, so the authorization service works on the same data the other
     * services see.
     */
    public void logOut(LogOutHandler logOutHandler) {
        authorizationService.logOut(logOutHandler, dynamicDataHolder);
    }

    public void changePassword(ChangePasswordHandler changePasswordHandler) {
        changePasswordHandler.handle(new VoidResult());
    }

    public void sendOldAndNewPasswords(OldAndNewPasswordsDto oldAndNewPasswordsDto, SendOldAndNewPasswordsHandler sendOldAndNewPasswordsHandler) {
        authorizationService.sendOldAndNewPasswords(oldAndNewPasswordsDto, sendOldAndNewPasswordsHandler, dynamicDataHolder);
    }

    public void register(RegisterHandler registerHandler) {
        registerHandler.handle(new VoidResult());
    }

    public void activate(ActivationHandler activationHandler) {
        activationHandler.handle(new VoidResult());
    }

    /**
     * First of the three activation calls, followed by sendActivationCode and then
     * confirmActivation. Only the confirming step passes the shared data holder.
     */
    public void sendActivationFirstStepData(ActivationDto activationDto, ActivationFirstStepHandler activationFirstStepHandler) {
        authorizationService.sendActivationFirstStepData(activationDto, activationFirstStepHandler);
    }

    public void sendActivationCode(ActivationDto activationDto, ActivationSecondStepHandler activationSecondStepHandler) {
        authorizationService.sendActivationCode(activationDto, activationSecondStepHandler);
    }

    public void confirmActivation(ActivationDto activationDto, ActivationConfirmHandler activationConfirmHandler) {
        authorizationService.confirmActivation(activationDto, activationConfirmHandler, dynamicDataHolder);
    }

    /**
     * Sends the card reader code and PIN through the authorization service as part of
     * registration. The add-additional-reader flow below goes through the card reader
     * configuration service instead.
     */
    public void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto cardReaderInformationDto,
                                                       SendCardReaderDataHandler sendCardReaderDataHandler) {
        authorizationService.sendCardReaderCodeAndPinInRegistration(cardReaderInformationDto, sendCardReaderDataHandler);
    }

    /**
     * Reads card reader information for the given reader type through the hardware service, which
     * also receives the shared data holder.
     */
    public void getCardReaderInformation(CardReaderType cardReaderType,
                                         GetCardReaderInformationHandler getCardReaderInformationHandler) {
        hardwareService.getCardReaderInformation(cardReaderType, getCardReaderInformationHandler, dynamicDataHolder);
    }

    /**
     * Takes no handler, so no result comes back to the caller through this call.
     */
    public void selectCardReader(SelectCardReaderDto selectCardReaderDto) {
        hardwareService.selectCardReader(selectCardReaderDto);
    }

    /**
     * Registration data is answered through a SendLoginAndPasswordHandler, the same handler type
     * used by the login methods above.
     */
    public void sendRegisterData(RegisterDto registerDto, SendLoginAndPasswordHandler sendLoginAndPasswordHandler) {
        authorizationService.sendRegisterData(registerDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    public void getMerchantUsers(GetMerchantUsersDto getMerchantUsersDto, GetMerchantUsersHandler getMerchantUsersHandler) {
        authorizationService.getMerchantUsers(getMerchantUsersDto, getMerchantUsersHandler);
    }

    /**
     * The counterpart of getStepParams: it writes step parameters through the workflow service,
     * which receives the shared data holder.
     */
    public void setStepParams(SetStepParamsDto setStepParamsDto, SetStepParamsHandler setStepParamsHandler) {
        workFlowService.setStepParams(setStepParamsDto, setStepParamsHandler, dynamicDataHolder);
    }

    /**
     * Starts the add-reader flow. It continues with sendPrimaryDataInAddAdditionalCardReader and
     * ends with sendFinalDataInAddAdditionalCardReader, whose handler is specific to the final
     * request.
     */
    public void addAdditionalCardReader(AddAdditionalCardReaderHandler addAdditionalCardReaderHandler) {
        cardReaderConfigurationService.addAdditionalCardReader(addAdditionalCardReaderHandler, dynamicDataHolder);
    }

    public void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto,
                                                         SendCardReaderDataHandler sendCardReaderDataHandler) {
        cardReaderConfigurationService.sendPrimaryDataInAddAdditionalCardReader(cardReaderInformationDto, sendCardReaderDataHandler);
    }

    public void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto,
                                                       AddAdditionalCardReaderFinalRequestHandler addAdditionalCardReaderFinalRequestHandler) {
        cardReaderConfigurationService.sendFinalDataInAddAdditionalCardReader(cardReaderInformationDto, addAdditionalCardReaderFinalRequestHandler);
    }

    /**
     * The payment entry points below each forward their PaymentHandler to the transaction method
     * of the same name. There is a plain and a WorkFlow variant for card, cash, ecom, dynamic QR
     * and Alipay payments.
     */
    public void makeCardPayment(PaymentHandler paymentHandler) {
        transactionService.makeCardPayment(paymentHandler);
    }

    /**
     * The public name differs from the service method it calls, makeManualCardPayment, and it
     * takes a ManualPaymentHandler instead of a PaymentHandler.
     */
    public void manualCardPayment(ManualPaymentHandler manualPaymentHandler) {
        transactionService.makeManualCardPayment(manualPaymentHandler);
    }

    public void makeWorkFlowCardPayment(PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowCardPayment(paymentHandler);
    }

    public void makeCashPayment(PaymentHandler paymentHandler) {
        transactionService.makeCashPayment(paymentHandler);
    }

    public void makeEcomPayment(PaymentHandler paymentHandler) {
        transactionService.makeEcomPayment(paymentHandler);
    }

    public void makeWorkFlowEcomPayment(PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowEcomPayment(paymentHandler);
    }

    public void makeDynamicQrPayment(PaymentHandler paymentHandler) {
        transactionService.makeDynamicQrPayment(paymentHandler);
    }

    public void makeWorkFlowDynamicQrPayment(PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowDynamicQrPayment(paymentHandler);
    }

    public void makeAlipayPayment(PaymentHandler paymentHandler) {
        transactionService.makeAlipayPayment(paymentHandler);
    }

    public void makeWorkFlowAlipayPayment(PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowAlipayPayment(paymentHandler);
    }

    public void makeWorkFlowCashPayment(PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowCashPayment(paymentHandler);
    }

    /**
     * The revert mode is passed through unchanged. requestReversal takes only a mode and no
     * handler.
     */
    public void revertCurrentOperation(RevertCurrentOperationHandler revertCurrentOperationHandler, RevertMode revertMode) {
        transactionService.revertCurrentOperation(revertCurrentOperationHandler, revertMode);
    }

    /**
     * Calls the service's externalRevertCurrentOperation, even though the public name says last
     * operation. Progress is reported through the TransactionFlowHandler.
     */
    public void externalRevertLastOperation(TransactionDto transactionDto, TransactionFlowHandler transactionFlowHandler, RevertMode revertMode) {
        transactionService.externalRevertCurrentOperation(transactionDto, transactionFlowHandler, revertMode);
    }

    public void requestReversal(RevertMode revertMode) {
        transactionService.requestReversal(revertMode);
    }

    public void setCardShortPan(GetTransactionsListDto getTransactionsListDto, SetCardShortPanHandler setCardShortPanHandler) {
        transactionService.setCardShortPan(getTransactionsListDto, setCardShortPanHandler);
    }

    public void setTransactionDate(TransactionDateDto transactionDateDto, SetTransactionDateHandler setTransactionDateHandler) {
        transactionService.setTransactionDate(transactionDateDto, setTransactionDateHandler);
    }

    /**
     * Picks the reader from the configured list. With exactly one reader, the handler is first
     * called with a success result holding the list, and then the hardware service connects to
     * that reader and reports through the same handler, so the handler is called at least twice.
     * With none, it gets a single error. With two or more, it gets the list only and no connection
     * is made; the caller then picks one through setCardReaderToUse.
     */
    public void getCardReaderForTransaction(GetCardReaderForTransactionHandler getCardReaderForTransactionHandler) {
        List<Reader> cardReaderList = getInformationAboutCardReaders();
        if (cardReaderList.size() == 1) {
            getCardReaderForTransactionHandler.handle(new GetCardReaderForTransactionResult(
                    ResultType.SUCCESSFUL, null, cardReaderList, new ArrayList<>(), null));
            // The reader type comes from the only list element, index 0, which exists because the
            // size is exactly 1 on this branch.
            hardwareService.getCardReaderForInformationAndTransaction(
                    cardReaderList.get(0).getCardReaderType(), getCardReaderForTransactionHandler);
        } else if (cardReaderList.size() == 0) {
            getCardReaderForTransactionHandler.handle(new GetCardReaderForTransactionResult(ResultType.WITH_ERROR,
                    "No available card readers found."));
        } else {
            // Same success result as the single-reader case, but with no connection attempt,
            // because the dispatcher cannot choose among several readers.
            getCardReaderForTransactionHandler.handle(new GetCardReaderForTransactionResult(
                    ResultType.SUCCESSFUL, null, cardReaderList, new ArrayList<>(), null));
        }
    }

    /**
     * Second step for the multi-reader case of getCardReaderForTransaction. It connects to the
     * reader type from the DTO through the same hardware call used for a single reader.
     */
    public void setCardReaderToUse(GetCardReaderForTransactionDto getCardReaderForTransactionDto,
                                   GetCardReaderForTransactionHandler getCardReaderForTransactionHandler) {
        hardwareService.getCardReaderForInformationAndTransaction(
                getCardReaderForTransactionDto.getCardReaderType(), getCardReaderForTransactionHandler);
    }

    public void performTransaction(TransactionDto transactionDto, TransactionFlowHandler transactionFlowHandler) {
        transactionService.performTransaction(transactionDto, transactionFlowHandler);
    }

    /**
     * Operation parameters come from the card reader configuration service rather than the
     * transaction service.
     */
    public void getOperationParameters(GetOperationParametersDto getOperationParametersDto, GetOperationParametersHandler getOperationParametersHandler) {
        cardReaderConfigurationService.getOperationParameters(getOperationParametersDto, getOperationParametersHandler);
    }

    public boolean isAuthorized() {
        return authorizationService.isAuthorized();
    }

    /**
     * Sets the authorization flag to false through the service. This sends no logout request;
     * logOut does that.
     */
    public void clearAuthorization() {
        authorizationService.setAuthorized(false);
    }

    /**
     * Every operation type except ONLINE_REGISTRATION also requires an authorized session. For
     * example, with no session, ONLINE_REGISTRATION returns whatever the configuration allows,
     * while any other type returns false without asking the configuration service. A null
     * operationType throws a NullPointerException at the enum switch.
     */
    public boolean isOperationAllowed(OperationType operationType) {
        boolean isOperationAllowed;
        switch (operationType) {
            case ONLINE_REGISTRATION:
                isOperationAllowed = configurationService.isOperationAllowed(operationType);
                break;
            default:
                isOperationAllowed = isAuthorized() && configurationService.isOperationAllowed(operationType);
        }
        return isOperationAllowed;
    }

    public List<OperationType> getAllowedOperationsList() {
        // When not authorized, returns a new empty list instead of consulting the configuration.
        // Note that getAllowedActivationTypes and the last-activated getters below are not gated
        // this way.
        return isAuthorized() ? configurationService.getAllowedOperationsList() : Lists.newArrayList();
    }

    public List<ActivationType> getAllowedActivationTypes() {
        return configurationService.getAllowedActivationTypes();
    }

    public UserData getLastActivatedUser() {
        return configurationService.getLastActivatedUser();
    }

    public MerchantData getLastActivatedMerchant() {
        return configurationService.getLastActivatedMerchant();
    }

    public String getLastUsedSession() {
        return configurationService.getLastUsedSession();
    }

    public List<Reader> getInformationAboutCardReaders() {
        return cardReaderConfigurationService.getInformationAboutCardReaders();
    }

    /**
     * Any exception from the configuration service becomes a Result with WITH_EXCEPTION and the
     * exception's message, which may be null. On success the Result carries SUCCESSFUL and no
     * message. setNewServerUrl below follows the same pattern.
     */
    public Result setLanguage(SetLanguageDto dto) {
        try {
            configurationService.setLanguage(dto);
            return new Result<>(ResultType.SUCCESSFUL, null);
        } catch (Exception e) {
            return new Result<>(ResultType.WITH_EXCEPTION, e.getMessage());
        }
    }

    public Result setNewServerUrl(String url) {
        try {
            configurationService.setNewServerUrl(url);
            return new Result<>(ResultType.SUCCESSFUL, null);
        } catch (Exception e) {
            return new Result<>(ResultType.WITH_EXCEPTION, e.getMessage());
        }
    }

    public void checkConnection(CheckConnectionHandler checkConnectionHandler) {
        configurationService.checkConnection(checkConnectionHandler);
    }

    /**
     * compareAndSet lets only one report run at a time. A call made while one is in flight returns
     * at once and does not queue, so its onSecurityBroken is not run. The callback clears the flag
     * before running onSecurityBroken. If sending throws synchronously, the catch runs the same
     * callback, so the flag is released and onSecurityBroken still runs.
     */
    public void sendSecurityConstraintsBrokenInfo(Runnable onSecurityBroken) {
        if (!violationHandlingFlag.compareAndSet(false, true)) {
            return;
        }
        Runnable callback = () -> {
            violationHandlingFlag.set(false);
            onSecurityBroken.run();
        };
        try {
            // The lambda takes one parameter, so it resolves to the private Consumer overload, not
            // to this Runnable method. The result value is ignored; only the fact that a response
            // arrived matters.
            sendSecurityConstraintsBrokenInfo(result -> callback.run());
        } catch (Exception e) {
            callback.run();
        }
    }

    /**
     * Chooses how to contact the server from the current state. With an authorized session it
     * tests the session. If keys were exchanged without a login, it checks the connection.
     * Otherwise it sends a security-violation request. Each branch calls the callback with its
     * BaseResult.
     */
    private void sendSecurityConstraintsBrokenInfo(Consumer<BaseResult> callback) {
        if (isAuthorized()) {
            configurationService.testSession(callback::accept);
        } else if (DataHolder.getInstance().getSecurityDataHolder().isKeysExchangeHappened()) {
            checkConnection(callback::accept);
        } else {
            configurationService.securityViolation(callback::accept);
        }
    }

    /**
     * The key exchange and nonce generation calls both go to the configuration service and report
     * only through their handlers.
     */
    public void exchangeKeys(ExchangeKeysHandler handler) {
        configurationService.exchangeKeys(handler);
    }

    public void generateNonce(GenerateNonceHandler handler) {
        configurationService.generateNonce(handler);
    }

    /**
     * The device id is passed next to the registration data, not inside it.
     */
    public void sendRegisterRequest(SendRegisterRequestHandler handler, RegisterRequestData data, String deviceId) {
        configurationService.sendRegisterRequest(handler, data, deviceId);
    }

    public void getLicense(GetLicenseHandler handler) {
        configurationService.getLicense(handler);
    }

    /**
     * Answered by the configuration service, without the authorization check used by the
     * payment-instrument queries below.
     */
    public boolean isVirtualPinPadDevice() {
        return configurationService.isVirtualPinPadDevice();
    }

    /**
     * These three calls pass the online result, the user confirmation data and the completion
     * signal into the transaction that is in progress in the transaction service.
     */
    public void processOnlineTransaction(boolean result) {
        transactionService.processOnlineTransaction(result);
    }

    public void sendTransactionUserData(TransactionConfirmationDto dto) {
        transactionService.setUserInformation(dto);
    }

    public void completeTransaction() {
        transactionService.completeTransaction();
    }

    /**
     * The transaction list, close day, order lookup, X report and transaction details requests
     * below each forward their DTO and handler to the transaction service.
     */
    public void getTransactionsList(GetTransactionsListDto dto, GetTransactionsListHandler handler) {
        transactionService.getTransactionList(dto, handler);
    }

    public void closeDay(CloseDayHandler handler) {
        transactionService.closeDay(handler);
    }

    public void getOrder(GetOrderDto dto, GetOrderHandler handler) {
        transactionService.getOrder(dto, handler);
    }

    public void xReport(XReportHandler handler) {
        transactionService.xReport(handler);
    }

    public void getTransactionDetails(GetTransactionDetailsDto dto, GetTransactionDetailsHandler handler) {
        transactionService.getTransactionDetails(dto, handler);
    }

    /**
     * Reads step parameters through the workflow service; setStepParams writes them.
     */
    public void getStepParams(GetStepParamsDto dto, GetStepParamsHandler handler) {
        workFlowService.getStepParams(dto, handler);
    }

    /**
     * Reconnects without a handler. tryToReconnectForRepeatLastRequestInTransaction below passes
     * one to the overload that reports back.
     */
    public void tryToReconnect(CardReaderConv cardReaderConv, String number) {
        hardwareService.reconnectToCardReader(cardReaderConv, number);
    }

    /**
     * Closes only the session-expiring, SafetyNet and security-constraint controllers; the
     * services built in init are not touched here. It throws a NullPointerException if called
     * before init.
     */
    public void shutdown() {
        sessionExpiringController.close();
        safetyNetController.close();
        securityConstraintsChecksController.close();
    }

    /**
     * Asks the transaction service to run the last request of the current transaction again.
     */
    public void tryToRepeatExecuteLastRequestInTransaction() {
        transactionService.tryToRepeatExecuteLastRequest();
    }

    public void tryToReconnectForRepeatLastRequestInTransaction(GetCardReaderForTransactionHandler handler,
                                                                CardReaderConv cardReaderConv, String number) {
        hardwareService.reconnectToCardReader(handler, cardReaderConv, number);
    }

    /**
     * Receipt resending goes through the transaction service, not through the printer service.
     */
    public void resendReceipt(ResendReceiptDto dto, ResendReceiptHandler handler) {
        transactionService.resendReceipt(dto, handler);
    }

    /**
     * The PIN pad buttons and the click listener's Activity are handed to the transaction service,
     * which uses them for PIN entry.
     */
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        transactionService.addPinPadButtons(buttonKeyboardDto);
    }

    public void addPinpadClickListener(Activity activity) {
        transactionService.addPinpadClickListener(activity);
    }

    /**
     * Registers a printer of the given series, reporting through the print handler.
     */
    public void addPrinter(PrintReceiptTransactionHandler printReceiptTransactionHandler,
                           PrinterSeries printerSeries) {
        printerService.addPrinter(printReceiptTransactionHandler, printerSeries);
    }

    /**
     * Despite the is-prefix, returns the saved printer name as a String from the printer service.
     */
    public String isSavedPrinterName() {
        return printerService.isSavedPrinterName();
    }

    public void clearSavedPrinterName() {
        printerService.clearSavedPrinterName();
    }

    public void saveFontName(String fontName) {
        printerService.saveFontName(fontName);
    }

    /**
     * The fiscal, last fiscal, repeated and correction receipts receive FiscalDataHolder's fiscal
     * transaction set. Slips, X reports and Z reports each get their own set. Reconciliation,
     * report, shift and template printing receive none.
     */
    public void printLastFiscalCheck(PrintReceiptTransactionHandler handler,
                                     FiscalReceiptType fiscalReceiptType) {
        printerService.printLastFiscalCheck(handler,
                FiscalDataHolder.getFiscalTransactionSet(),
                fiscalReceiptType);
    }

    public void printFiscalCheck(PrintReceiptTransactionHandler handler, InternalFiscalData internalFiscalData) {
        printerService.printFiscalCheck(handler, internalFiscalData, FiscalDataHolder.getFiscalTransactionSet());
    }

    public void printRepeatedCheck(PrintReceiptTransactionHandler handler, InternalRepeatData internalRepeatData,
                                   PrinterInformationCheck printerInformationCheckData) {
        printerService.printRepeatedCheck(handler, internalRepeatData, printerInformationCheckData, FiscalDataHolder.getFiscalTransactionSet());
    }

    public void printSlipCheck(PrintReceiptTransactionHandler handler, InternalSlipData internalSlipData) {
        printerService.printSlipCheck(handler, internalSlipData, FiscalDataHolder.getSlipReportSet());
    }

    public void printReportX(PrintReceiptTransactionHandler handler) {
        printerService.printReportX(handler, FiscalDataHolder.getXReportSet());
    }

    /**
     * Uses the Z report set, which is separate from the X report set used by printReportX.
     */
    public void printReportZ(PrintReceiptTransactionHandler handler) {
        printerService.printReportZ(handler, FiscalDataHolder.getZReportSet());
    }

    public void printReconciliationShortReport(PrintReceiptTransactionHandler handler, InternalReconciliationData internalReconciliationData) {
        printerService.printReconciliationShortReport(handler, internalReconciliationData);
    }

    public void printReconciliationFullReport(PrintReceiptTransactionHandler handler, InternalReconciliationData internalReconciliationData) {
        printerService.printReconciliationFullReport(handler, internalReconciliationData);
    }

    public void printCorrectionCheck(PrintReceiptTransactionHandler handler, InternalCorrectionData internalCorrectionData) {
        printerService.printCorrectionCheck(handler, internalCorrectionData, FiscalDataHolder.getFiscalTransactionSet());
    }

    public void printReportCheck(PrintReceiptTransactionHandler handler) {
        printerService.printReportCheck(handler);
    }

    public void printReportShift(PrintReceiptTransactionHandler handler) {
        printerService.printReportShift(handler);
    }

    /**
     * Stores the chosen device name in the printer service under setSelectedDevice.
     */
    public void setSelectedPrinter(String deviceName) {
        printerService.setSelectedDevice(deviceName);
    }

    /**
     * Forwards the printing DTO to the service's completeTransactionPrinting, which reports
     * through the same print handler type.
     */
    public void completePrinting(PrintingCheckDto data, PrintReceiptTransactionHandler handler) {
        printerService.completeTransactionPrinting(data, handler);
    }

    /**
     * Both workflow lists are read straight from the shared data holder, without any authorization
     * check.
     */
    public List<WorkFlow> getPaymentWorkFlow() {
        return dynamicDataHolder.getWorkFlowDataHolder().getPaymentWorkFlowList();
    }

    public List<WorkFlow> getRegisterWorkFlow() {
        return dynamicDataHolder.getWorkFlowDataHolder().getRegisterWorkFlowList();
    }

    /**
     * These three queries return false when there is no authorized session, without consulting the
     * configuration service.
     */
    public boolean isPaymentInstrumentsAllowed(PIDataType piDataType) {
        return isAuthorized() && configurationService.isPaymentInstrumentsAllowed(piDataType);
    }

    public boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess piDataTypeAccess) {
        return isAuthorized() && configurationService.isPaymentInstrumentAccess(piDataType, piDataTypeAccess);
    }

    public boolean hasPaymentInstruments() {
        return isAuthorized() && configurationService.hasPaymentInstruments();
    }

    /**
     * Returns null rather than throwing when not authorized, so callers must handle a null
     * Configuration.
     */
    public Configuration getConfiguration() {
        return isAuthorized() ? configurationService.getConfiguration() : null;
    }

    /**
     * Walks from the holder to the currency without null checks, so it relies on a currency having
     * been set, unlike saveCurrency, which guards both values.
     */
    public String getCurrency3DigitCode() {
        return dynamicDataHolder.getCurrencyDataHolder().getCurrency().getCurrency3DigitCode();
    }

    public CurrencyDataHolder getCurrencyDataHolder() {
        return dynamicDataHolder.getCurrencyDataHolder();
    }

    /**
     * A null currency, or a missing currency holder, is ignored silently; no error is reported.
     */
    public void saveCurrency(Currency currency) {
        if (currency != null) {
            if (dynamicDataHolder.getCurrencyDataHolder() != null) {
                dynamicDataHolder.getCurrencyDataHolder().setCurrency(currency);
            }
        }
    }

    /**
     * Guarded because printerService is null before init. It reuses the Context and the Umka flag
     * stored in init, so only the printer type changes.
     */
    public void updatePrinterModule(PrinterType type) {
        if (printerService != null) {
            printerService.updatePrinterModule(type, context, configurationSettings.isUmkaEnabled());
        }
    }

    /**
     * Reads the date kept by ServerTimeHolder.
     */
    public Date getServerTime() {
        return ServerTimeHolder.getInstance().getDate();
    }

    /**
     * Returns true when the configuration says no initialisation is needed. Otherwise it returns
     * the negation of the stored requirement sign. For example, with initialisation needed and the
     * sign saved as true, it returns false until
     * saveTerminalKeysInitializationRequirementSign(false) is called.
     */
    public boolean isTerminalKeysInitialized() {
        if (!configurationService.isNeedInitializeTerminalKeys()) {
            return true;
        }
        return !cardReaderConfigurationService.isTerminalKeysInitializationRequirement();
    }

    /**
     * Reports only the configuration's need and ignores the stored sign; isTerminalKeysInitialized
     * combines both.
     */
    public boolean isNeedInitializeTerminalKeys() {
        return configurationService.isNeedInitializeTerminalKeys();
    }

    public void saveTerminalKeysInitializationRequirementSign(boolean needInitialization) {
        cardReaderConfigurationService.saveTerminalKeysInitializationRequirementSign(needInitialization);
    }

    public void setApplicationIdentifier(ApplicationIdConv applicationIdConv) {
        transactionService.setApplicationIdentifier(applicationIdConv);
    }

    /**
     * Requests terminal keys of the given types, sending the public key length and exponent as
     * strings. The resulting keys can then be loaded through loadTerminalKeys.
     */
    public void sendLoadTerminalKeysRequest(Set<TerminalKeyTypeModel> types, String publicKeyLength,
                                            String publicKeyExponent, SendLoadTerminalKeysRequestHandler handler) {
        cardReaderConfigurationService.sendLoadTerminalKeysRequest(types, publicKeyLength, publicKeyExponent, handler);
    }

    public void loadTerminalKeys(List<KeyData> keyDataList, CardReaderConv cardReaderConv,
                                 LoadTerminalKeysHandler handler) {
        cardReaderConfigurationService.loadTerminalKeys(keyDataList, cardReaderConv, handler);
    }

    /**
     * Both the payment type and the key type are plain strings forwarded unchanged.
     */
    public void initializeTerminalKeys(String paymentType, String type, InitializeTerminalKeysHandler handler) {
        cardReaderConfigurationService.initializeTerminalKeys(paymentType, type, handler);
    }

    /**
     * The reader, the handler and the screen input data go to the card reader configuration
     * service; completeCardReaderOperation finishes the operation on the same reader.
     */
    public void scanBarCode(CardReaderConv cardReaderConv, ScanBarCodeHandler handler, ScanBarCodeScreenDataInput scanBarCodeScreenDataInput) {
        cardReaderConfigurationService.scanBarCode(cardReaderConv, handler, scanBarCodeScreenDataInput);
    }

    public void completeCardReaderOperation(CardReaderConv cardReaderConv,
                                            CompleteCardReaderOperationHandler handler) {
        cardReaderConfigurationService.completeCardReaderOperation(cardReaderConv, handler);
    }

    /**
     * Checks the fiscal module through the printer service and reports through the print handler.
     */
    public void checkFiscalModule(PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.checkFiscalModule(printReceiptTransactionHandler);
    }

    public void printTemplate(PrintReceiptTransactionHandler handler, InternalTemplateData internalTemplateData) {
        printerService.printTemplate(handler, internalTemplateData);
    }

    /**
     * Card data reading runs in the transaction service with the reader DTO and extra transaction
     * data. Progress comes back through the card-reading flow handler.
     */
    public void getCardData(CurrentCardReaderDto currentCardReaderDto,
                            CardReadingTransactionFlowHandler transactionFlowHandler,
                            AdditionalTransactionData additionalTransactionData) {
        transactionService.getCardData(currentCardReaderDto, transactionFlowHandler, additionalTransactionData);
    }

    /**
     * The cash-in introduction and payout requests go to the printer service, each with its own
     * handler type.
     */
    public void sendIntroduction(SendIntroductionHandler sendIntroductionHandler, InternalIntroductionData internalIntroductionData) {
        printerService.sendIntroduction(sendIntroductionHandler, internalIntroductionData);
    }

    public void sendPayout(SendPayoutHandler sendPayoutHandler, InternalPayoutData internalPayoutData) {
        printerService.sendPayout(sendPayoutHandler, internalPayoutData);
    }

    /**
     * Passes the virtual PIN keyboard data to the transaction service.
     */
    public void addAdditionalData(VirtualPinKeyboardData virtualPinKeyboardData) {
        transactionService.addAdditionalData(virtualPinKeyboardData);
    }

    /**
     * The only method here that returns an RxJava Single instead of reporting through a handler.
     * The whole operation list is handed to the smartpos service for the given reader type.
     */
    public Single<CommonResult<SmartposOperationsResult>> performSmartposOperationsList(
            List<SmartposOperationDto> smartposOperationDtoList, CardReaderType cardReaderType) {
        return smartposService.performOperationsList(smartposOperationDtoList, cardReaderType);
    }

    /**
     * Terminal configuration loading goes through the transaction service rather than the
     * configuration service, and reports through a configuration handler.
     */
    public void loadTerminalConfiguration(TerminalConfigurationDto terminalConfigurationDto,
                                          LoadTerminalConfigurationInternalHandler handler) {
        transactionService.loadTerminalConfiguration(terminalConfigurationDto, handler);
    }
}
