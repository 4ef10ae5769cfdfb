/*
 * Turns each public device call into a command object with its prepared data and queues it on a
 * command scheduler, which runs the commands and reports each finished one back through
 * onCommandExecuted. init must run before any other call, because it builds the stored
 * configuration, the API provider, the EMV callback and, when asked, the pinpad link that the
 * other methods read. Card-reading commands receive a shared ProcessDataHolder, and readCard also
 * stores the currency code in it; startTransaction, completeTransaction and getTlv later read the
 * transaction details back from that holder. cleanData clears this shared state and resets the
 * scheduler.
 */
package ru.fenvavo.aisino_a90lib;

import android.app.Activity;
import android.content.Context;

import com.vanstone.trans.api.LcdApi;

import ru.fenvavo.aisino_a90lib.commands.CheckKcvCommand;
import ru.fenvavo.aisino_a90lib.commands.ClearAidsCommand;
import ru.fenvavo.aisino_a90lib.commands.ClearPublicKeysCommand;
import ru.fenvavo.aisino_a90lib.commands.Command;
import ru.fenvavo.aisino_a90lib.commands.CompleteTransactionCommand;
import ru.fenvavo.aisino_a90lib.commands.EncryptBySessionDataKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.EraseKeysCommand;
import ru.fenvavo.aisino_a90lib.commands.GetCardDataCommand;
import ru.fenvavo.aisino_a90lib.commands.GetDeviceInformationCommand;
import ru.fenvavo.aisino_a90lib.commands.GetKsnCommand;
import ru.fenvavo.aisino_a90lib.commands.GetTlvCommand;
import ru.fenvavo.aisino_a90lib.commands.GetVersionCommand;
import ru.fenvavo.aisino_a90lib.commands.InstallApkCommand;
import ru.fenvavo.aisino_a90lib.commands.LoadAidCommand;
import ru.fenvavo.aisino_a90lib.commands.LoadPublicKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.MacCalculationDataCommand;
import ru.fenvavo.aisino_a90lib.commands.ManualReadCardCommand;
import ru.fenvavo.aisino_a90lib.commands.PaymentCommand;
import ru.fenvavo.aisino_a90lib.commands.ReadCardCommand;
import ru.fenvavo.aisino_a90lib.commands.ScanBarCodeCommand;
import ru.fenvavo.aisino_a90lib.commands.StopCommand;
import ru.fenvavo.aisino_a90lib.commands.UninstallApkCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteDesMasterKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteDesSessionKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteTikCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteTlkCommand;
import ru.fenvavo.aisino_a90lib.commands.data.CalculationMacCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.CheckKcvCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ClearAidsCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ClearPublicKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.EncryptBySessionDataKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.EraseKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetKsnCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetTlvCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.InstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadAidCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadDesMasterKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadDesSessionKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ManualPaymentCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.PaymentCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ReadCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ScanBarcodeCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.StopCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.UninstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.WriteTikCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.WriteTlkCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.CommandSchedulerImpl;
import ru.fenvavo.aisino_a90lib.commands.manage.CommandShedulerCallback;
import ru.fenvavo.aisino_a90lib.commands.manage.ConcurrentCommandsQueue;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerImpl;
import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.constants.RequestedEmvTags;
import ru.fenvavo.aisino_a90lib.convert.MasterKeyFormConverter;
import ru.fenvavo.aisino_a90lib.convert.MasterKeyIndexConverter;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.DukptPinKeyEncryptType;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.enums.KcvCheckMode;
import ru.fenvavo.aisino_a90lib.helper.GetCardDataEmvParamsCreator;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.InitLibraryHelper;
import ru.fenvavo.aisino_a90lib.helper.api.NativeApiProvider;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.converter.PinpadDisplayTemplateDtoConverter;
import ru.fenvavo.aisino_a90lib.transform.EmvCallback;
import ru.fenvavo.aisino_a90lib.utils.PinArrayUtils;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_common.AisinoCallbackReceiver;
import ru.fenvavo.aisino_common.AisinoControllerInterface;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.CompleteTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.EncryptBySessionDataKeyData;
import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.aisino_common.data.LayerKeyDto;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.ManualCardPaymentData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EncryptBySessionDataKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetDeviceInformationCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.InstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ManualCardPaymentCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UninstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

/**
 * Serves both as the public controller and as the scheduler's callback: the InvokerImpl built in
 * the constructor gets this instance, so finished commands come back to onCommandExecuted.
 */
public class AisinoController implements AisinoControllerInterface, CommandShedulerCallback {

    //Mode for master keys
    private final int masterDesMode = 3;

    //Mode for session working keys
    private final int workingDesMode = 131;

    //Mode for keys for data encryption
    private final int encryptDesMode = 3;

    //Mode for DUKPT keys
    private final int dukptMode = 0x14;

    /**
     * Used twice in writeLayerKey: as the slot index of the layer key and as the fallback key form
     * when the DTO's form cannot be converted.
     */
    private final int layerKeyIndex = 4;

    /**
     * Key group whose KSN getKsn asks for.
     */
    private final int groupDukptKeyIndex = 1;

    private final int keyLength = 16;

    /**
     * Fixed settings that only writeTik passes on: DUKPT key written in encrypt mode, with no KCV
     * check.
     */
    private final DukptPinKeyEncryptType dukptPinKeyEncryptType = DukptPinKeyEncryptType.ENCRYPT;
    private final KcvCheckMode kcvCheckMode = KcvCheckMode.NO_CHECK;
    private final EncryptType encryptType = EncryptType.DES;

    public static final String ROOT_TAG = "AisinoLibrary: ";
    /**
     * The tag repeats the ROOT_TAG prefix and adds the runtime class name, giving "AisinoLibrary:
     * AisinoController" for this class.
     */
    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());

    /**
     * Stays false unless initPinpad runs and the driver reports a connection, so with no pinpad
     * configured every command gets false.
     */
    private boolean pinpadConnected;

    /**
     * Set in init and only passed on to ReadCardCommandData.
     */
    private Context context;

    /**
     * Null until init, so getCardData, readCard, startTransaction and cleanData must not run
     * before init.
     */
    private EmvCallback emvCallback;

    /**
     * Created in init and handed to every command; stop and cleanData use it too, so they also
     * depend on init having run.
     */
    private ApiProvider apiProvider;

    /**
     * The rebuilt copy from prepareConfigData, not the object the caller passed in.
     */
    private Configuration configuration;

    /**
     * The four collaborators below are built once per controller and shared by every command it
     * queues.
     */
    private final CommandSchedulerImpl commandScheduler;
    private final ProcessDataHolder processDataHolder;
    private final TransactionHelper transactionHelper;
    /**
     * Shared by getCardData and readCard, so both card paths work with the same instance;
     * manualDataCardPayment builds its own instead.
     */
    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;

    public AisinoController() {
        // The invoker gets this controller as its callback, and commands wait in a concurrent
        // queue.
        commandScheduler = new CommandSchedulerImpl(new InvokerImpl(this), new ConcurrentCommandsQueue());
        processDataHolder = new ProcessDataHolder();
        transactionHelper = new TransactionHelper();
        dataForWorkingKeyEncryption = new DataForWorkingKeyEncryption.Builder().build();
    }

    @Override
    public void stop(StopCallbackHandler callbackHandler) {
        // Clearing comes first because cleanData resets the scheduler, so the stop command is
        // queued after that reset rather than before it. The command gets the pinpad flag as it is
        // at this moment.
        cleanData();
        commandScheduler.addCommand(new StopCommand(callbackHandler, new StopCommandData(pinpadConnected), apiProvider));
    }

    @Override
    public void connect(String ip, int port, ConnectionCallbackHandler callbackHandler) {
        // The connection is local, so the handler is never called; callers get the exception
        // instead.
        throw new UnsupportedOperationException("Connect unsupported");
    }

    @Override
    public void disconnect(ConnectionCallbackHandler callbackHandler) {
        throw new UnsupportedOperationException("Disconnect unsupported");
    }

    @Override
    public void onCommandExecuted(Command command) {
        // Passes each completed command back to the scheduler that queued it.
        commandScheduler.onCommandExecuted(command);
    }

    @Override
    public void init(AisinoCallbackReceiver aisinoCallbackReceiver, Context context, Configuration configuration) {
        // The order matters here. Configuration and the API provider must exist before the EMV
        // callback (which takes the provider), dynamicInit needs that callback after staticInit,
        // and initPinpad reads both the provider and the stored configuration.
        this.context = context;
        this.configuration = prepareConfigData(configuration);
        apiProvider = initApiProvider(context);
        initLibraries(context);
        transactionHelper.staticInit();
        emvCallback = new EmvCallback(apiProvider);
        transactionHelper.dynamicInit(emvCallback);
        // Reads the caller's flag, which is the same value copied into the stored configuration.
        if (configuration.isPinpad()) {
            initPinpad();
        }
    }

    /**
     * Resets the global DictionaryHolder and fills it from the incoming configuration. The
     * returned copy carries the dictionary, cleaned PIN lengths, pinpad timeout, pinpad flag and
     * magnetic-stripe flag.
     */
    private Configuration prepareConfigData(Configuration configuration) {
        // The holder is re-initialised before the update, so a second init replaces the dictionary
        // from the first call instead of adding to it.
        DictionaryHolder.init();
        DictionaryHolder.getInstance().updateDictionary(configuration.getDictionaryAisino());

        // Only these five settings are copied, and the PIN lengths go through
        // PinArrayUtils.cleanPinArray first; any other field of the incoming configuration is
        // dropped.
        return new Configuration.Builder()
                .dictionary(configuration.getDictionaryAisino())
                .pinLengthsArray(PinArrayUtils.cleanPinArray(configuration.getPinLengthsArray()))
                .pinpadConnectionTimeout(configuration.getPinpadConnectionTimeout())
                .pinpad(configuration.isPinpad())
                .magneticStripeDisabled(configuration.isMagneticStripeDisabled())
                .build();
    }

    private ApiProvider initApiProvider(Context context) {
        // The supplier captures the context given to init, so the provider keeps that context for
        // as long as it lives.
        return new NativeApiProvider(() -> context);
    }

    private void initLibraries(Context context) {
        InitLibraryHelper.initSystemApi(context);
        // Initialises the display API with a null argument after the system API has been set up.
        LcdApi.LcdInit(null);
    }

    private void initPinpad() {
        // The connection result, with the configured timeout, decides pinpadConnected for the
        // whole life of this controller.
        pinpadConnected = apiProvider.getPinpadDriverClient().initPinpadExternal(
                configuration.getPinpadConnectionTimeout());
        if (pinpadConnected) apiProvider.getPinpadInformationHelper();

        // Logs the result whether or not the connection succeeded.
        logger.i("InitPinpad - pinpadConnected: %s", pinpadConnected);
    }

    @Override
    public void clearAids(ClearAidsCallbackHandler callbackHandler) {
        // Both clear commands carry an empty data object built from a builder with no arguments.
        ClearAidsCommandData commandData = new ClearAidsCommandData.Builder().build();
        commandScheduler.addCommand(new ClearAidsCommand(
                callbackHandler, commandData, apiProvider
        ));
    }

    @Override
    public void clearPublicKeys(ClearPublicKeysCallbackHandler callbackHandler) {
        ClearPublicKeysCommandData commandData = new ClearPublicKeysCommandData.Builder().build();
        commandScheduler.addCommand(new ClearPublicKeysCommand(
                callbackHandler, commandData, apiProvider
        ));
    }

    @Override
    public void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler callbackHandler) {
        // The public key goes into the command data unchanged; loading happens when the scheduler
        // runs the command.
        LoadPublicKeyCommandData commandData = new LoadPublicKeyCommandData.Builder(publicKey).build();
        commandScheduler.addCommand(new LoadPublicKeyCommand(
                callbackHandler, commandData, apiProvider
        ));
    }

    @Override
    public void addAid(ApplicationId applicationId, LoadAidCallbackHandler callbackHandler) {
        // Same pattern as addPublicKey, with the application ID wrapped into command data.
        LoadAidCommandData commandData = new LoadAidCommandData.Builder(applicationId).build();
        commandScheduler.addCommand(new LoadAidCommand(
                callbackHandler, commandData, apiProvider
        ));
    }

    @Override
    public void writeMasterKey(MasterKeyDto masterKey, LoadKeysCallbackHandler handler) {
        int masterKeyIndex;
        // Maps the key type to a fixed master-key slot: PK to the PIN slot, AK to the MAC slot, DK
        // to the data slot. Any other type throws before anything is queued.
        switch (masterKey.getKeyType()) {
            case PK:
                masterKeyIndex = CrunchConstants.MasterPinKeyIndex;
                break;
            case AK:
                masterKeyIndex = CrunchConstants.MasterMacKeyIndex;
                break;
            case DK:
                masterKeyIndex = CrunchConstants.MasterDataKeyIndex;
                break;
            default:
                throw new IllegalArgumentException("Wrong type of masterKey");
        }
        //MasterKeyForm
        int masterKeyForm = RefactorUtils.getValueOrDefault(
                () -> new MasterKeyFormConverter()
                        .wrapNull()
                        .convert(masterKey.getMasterKeyForm()),
                4);
        // Uses masterDesMode (3) and the current pinpad flag, so on a pinpad device the key goes
        // to the pinpad path.
        LoadDesMasterKeyCommandData commandData = new LoadDesMasterKeyCommandData.Builder(
                masterKey.getKey(),
                masterKeyIndex,
                masterDesMode,
                masterKeyForm
        )
                .pinpad(pinpadConnected)
                .build();
        commandScheduler.addCommand(new WriteDesMasterKeyCommand(handler, commandData, apiProvider));
    }

    @Override
    public void writeLayerKey(LayerKeyDto layerKey, LoadKeysCallbackHandler handler) {
        // Same conversion as for master keys, but the default is layerKeyIndex, which is also 4.
        int layerKeyForm = RefactorUtils.getValueOrDefault(
                () -> new MasterKeyFormConverter()
                        .wrapNull()
                        .convert(layerKey.getMasterKeyForm()),
                layerKeyIndex);
        // The layer key is always written to slot layerKeyIndex, whatever the DTO says.
        WriteTlkCommandData commandData = new WriteTlkCommandData.Builder(
                layerKeyIndex,
                layerKey.getKey(),
                layerKeyForm
        )
                .pinpad(pinpadConnected)
                .build();
        commandScheduler.addCommand(new WriteTlkCommand(handler, commandData, apiProvider));
    }

    @Override
    public void writeSessionKey(SessionKeyDto sessionKey, LoadKeysCallbackHandler handler) {
        int sessionKeyIndex;
        int sessionKeyFunction;
        // Picks a fallback form and a key function from the key type: AK gives 5 and 2, PK gives 0
        // and 1, DK gives 6 and 3. Other types throw. sessionKeyIndex reaches the command only as
        // the fallback for keyForm.
        switch (sessionKey.getKeyType()) {
            case AK:
                sessionKeyIndex = 5;
                sessionKeyFunction = 2;
                break;
            case PK:
                sessionKeyIndex = 0;
                sessionKeyFunction = 1;
                break;
            case DK:
                sessionKeyIndex = 6;
                sessionKeyFunction = 3;
                break;
            default:
                throw new IllegalArgumentException("Wrong type of sessionKey");
        }
        // Worked case: a DK session key whose form cannot be converted ends up with keyForm 6 and
        // function 3.
        int keyForm = RefactorUtils.getValueOrDefault(
                () -> new MasterKeyFormConverter()
                        .wrapNull()
                        .convert(sessionKey.getMasterKeyForm()),
                sessionKeyIndex);
        // Session keys use workingDesMode (131) rather than the master mode 3.
        LoadDesSessionKeyCommandData commandData = new LoadDesSessionKeyCommandData.Builder(
                sessionKey.getKey(),
                sessionKeyFunction,
                keyForm,
                workingDesMode)
                .pinpad(pinpadConnected)
                .build();

        commandScheduler.addCommand(new WriteDesSessionKeyCommand(handler, commandData, apiProvider));
    }

    @Override
    public void eraseKeys(EraseKeysCallbackHandler callbackHandler) {
        EraseKeysCommandData commandData = new EraseKeysCommandData.Builder().build();
        commandScheduler.addCommand(new EraseKeysCommand(
                callbackHandler, commandData, apiProvider
        ));
    }

    @Deprecated
    @Override
    public void writeTik(String tik, WriteTikCallbackHandler callbackHandler) {
        // All values except the key itself are fixed: group 1, encrypt type ENCRYPT, no KCV check
        // and a constant trailing string literal.
        WriteTikCommandData commandData = new WriteTikCommandData.Builder(1,
                dukptPinKeyEncryptType,
                tik,
                kcvCheckMode,
                "03189EC0"
        ).build();

        commandScheduler.addCommand(new WriteTikCommand(
                callbackHandler, commandData, apiProvider
        ));
    }

    @Override
    public void getCardData(GetCardDataCallbackHandler handler,
                            CardStatusCallbackHandler cardHandler,
                            GetCardData getCardData) {
        // The EMV parameters come from a fresh GetCardDataEmvParamsCreator on each call, and the
        // display template goes through a null-wrapping converter.
        GetCardCommandData commandData = new GetCardCommandData(
                getCardData.getTimeout(),
                pinpadConnected,
                new GetCardDataEmvParamsCreator().create(),
                new PinpadDisplayTemplateDtoConverter().wrapNull().convert(getCardData.getPinpadDisplayTemplateDto()));

        GetCardDataCommand command = new GetCardDataCommand(handler, cardHandler,
                commandData, apiProvider, processDataHolder, dataForWorkingKeyEncryption);
        // Registered before the command is queued, so application selection during this read
        // reports to this request's handler and replaces whatever handler an earlier request had
        // set.
        emvCallback.getEmvCallbackTransactionData().setApplicationSelectionCallback(handler);
        commandScheduler.addCommand(command);
    }

    @Override
    public void readCard(ReadCardCallbackHandler handler,
                         CardStatusCallbackHandler cardHandler,
                         ReadCardData readCardData) {

        // Magnetic-stripe handling follows the stored configuration built in prepareConfigData.
        ReadCardCommandData commandData = new ReadCardCommandData(
                context,
                dataForWorkingKeyEncryption,
                readCardData,
                readCardData.getTransactionType(),
                readCardData.getTimeout(),
                pinpadConnected,
                configuration.isMagneticStripeDisabled(),
                new PinpadDisplayTemplateDtoConverter().wrapNull().convert(readCardData.getPinpadDisplayTemplateDto()));

        // Gets the shared holder, so what this read records is available to startTransaction
        // later.
        ReadCardCommand command = new ReadCardCommand(processDataHolder, handler,
                cardHandler,
                commandData,
                apiProvider);
        // As in getCardData, the application-selection handler is set before the command runs.
        emvCallback.getEmvCallbackTransactionData().setApplicationSelectionCallback(handler);
        // Stored here because startTransaction takes the currency from the holder, not from its
        // own arguments.
        processDataHolder.setCurrencyCode(readCardData.getCurrencyCode());

        commandScheduler.addCommand(command);
    }

    @Override
    public void manualDataCardPayment(ManualCardPaymentData paymentData, ManualCardPaymentCallbackHandler handler) {
        // Uses a new DataForWorkingKeyEncryption instead of the shared field, so manual entry does
        // not touch the state used by card reads.
        ManualPaymentCommandData commandData = new ManualPaymentCommandData(
                paymentData,
                new DataForWorkingKeyEncryption.Builder().build()
        );
        // The processDataHolder is not passed here, so this path writes nothing for
        // startTransaction to read.
        ManualReadCardCommand command = new ManualReadCardCommand(commandData, handler, apiProvider);
        commandScheduler.addCommand(command);
    }

    @Override
    public void startTransaction(TransactionData transactionData,
                                 TransactionCallbackHandler transactionCallbackHandler,
                                 StatusCallback statusCallback) {

        // All four values come from the holder filled by an earlier card read; after cleanData
        // they reflect whatever the cleared holder returns.
        TransactionType transactionType = processDataHolder.getTransactionType();
        CardInteractionType cardInteractionType = processDataHolder.getCardInteractionType();
        long amount = processDataHolder.getAmount();
        String currencyCode = processDataHolder.getCurrencyCode();

        // Puts the stored configuration into the holder so the payment command can read it.
        processDataHolder.setConfiguration(configuration);
        // The request must be a CommonTransactionData; any other implementation of TransactionData
        // throws ClassCastException here, before anything is queued.
        emvCallback.getEmvCallbackTransactionData().setPinByPass(((CommonTransactionData) transactionData).isPinByPass());
        PaymentCommandData commandData = new PaymentCommandData(
                (CommonTransactionData) transactionData,
                emvCallback,
                transactionType,
                cardInteractionType,
                60_000,
                amount,
                currencyCode
        );

        // Gets the same holder and callback handlers the caller supplied, plus the EMV callback
        // set up in init.
        PaymentCommand command = new PaymentCommand(
                processDataHolder,
                transactionCallbackHandler,
                statusCallback,
                commandData,
                apiProvider);

        commandScheduler.addCommand(command);
    }

    @Override
    public void completeTransaction(CompleteTransactionData transaction,
                                    CompleteTransactionCallbackHandler completeTransactionCallbackHandler) {

        processDataHolder.getTransactionType();
        // The interaction type recorded by the card read travels with the completion data to the
        // command.
        CardInteractionType cardInteractionType = processDataHolder.getCardInteractionType();

        // The request must be a PaymentCompleteTransactionData, or the cast throws before anything
        // is queued.
        CompleteTransactionCommandData commandData = new CompleteTransactionCommandData(
                (PaymentCompleteTransactionData) transaction,
                cardInteractionType
        );

        CompleteTransactionCommand command = new CompleteTransactionCommand(
                completeTransactionCallbackHandler,
                processDataHolder,
                commandData,
                apiProvider
        );
        commandScheduler.addCommand(command);
    }

    @Override
    public void getKsn(GetKsnCallbackHandler getKsnCallback) {
        // Requests the KSN of key group groupDukptKeyIndex (1).
        GetKsnCommand command = new GetKsnCommand(getKsnCallback,
                new GetKsnCommandData.Builder(groupDukptKeyIndex).build(),
                apiProvider
        );
        commandScheduler.addCommand(command);
    }

    @Override
    public void getVersion(GetVersionCallbackHandler getVersionCallback) {
        // Both info commands take null data and need only the handler and the provider.
        GetVersionCommand command = new GetVersionCommand(getVersionCallback, null, apiProvider);
        commandScheduler.addCommand(command);
    }

    @Override
    public void getDeviceInformation(GetDeviceInformationCallbackHandler getDeviceInformationCallback) {
        GetDeviceInformationCommand command = new GetDeviceInformationCommand(getDeviceInformationCallback, null, apiProvider);
        commandScheduler.addCommand(command);
    }

    @Override
    public void getTlv(GetTlvCallbackHandler handler) {
        // Asks for the fixed tag set RequestedEmvTags.TAGS, and gets the holder so it can read the
        // current transaction's values.
        GetTlvCommand command = new GetTlvCommand(handler,
                new GetTlvCommandData.Builder(RequestedEmvTags.TAGS).build(),
                processDataHolder,
                apiProvider
        );
        commandScheduler.addCommand(command);
    }

    @Override
    public void installApk(InstallApkCallbackHandler handler,
                           String apkName, String path) {
        // The builder takes the path first and the APK name second, the reverse of this method's
        // parameter order.
        InstallApkCommand command = new InstallApkCommand(handler,
                new InstallApkCommandData.Builder(path, apkName).build(),
                apiProvider
        );
        commandScheduler.addCommand(command);
    }

    @Override
    public void uninstallApk(UninstallApkCallbackHandler handler, String packageName) {
        // The package name goes unchanged into the command data.
        UninstallApkCommand command = new UninstallApkCommand(handler,
                new UninstallApkCommandData.Builder(packageName).build(),
                apiProvider
        );
        commandScheduler.addCommand(command);
    }

    @Override
    public void cleanData() {
        // Every collaborator used here is created in init or the constructor, so calling this
        // before init fails on the null emvCallback. The scheduler reset drops the queued work
        // that stop must not run behind.
        emvCallback.clean();
        processDataHolder.cleanData();
        commandScheduler.reset();
        apiProvider.clear();
    }

    @Override
    public void disableLogging() {

    }

    @Override
    public void enableLogging() {

    }

    @Override
    public void updateFirmware(UpdateFirmwareCallbackHandler callbackHandler, String firmwarePath, String firmwareVersion) {

    }

    @Override
    public void scanBarcode(ScanBarcodeHandler handler, ScanBarcodeData data) {
        // Logs the pinpad flag so the chosen scan path can be seen in the log.
        logger.d("PinpadConnected: scanBarcode: pinpadConnected: %b", pinpadConnected);
        // The pinpad flag goes with the request so the command can choose between scanning on the
        // pinpad or on the terminal.
        ScanBarcodeCommandData commandData = new ScanBarcodeCommandData(data, pinpadConnected);
        ScanBarCodeCommand command = new ScanBarCodeCommand(handler, commandData, apiProvider);
        commandScheduler.addCommand(command);
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        //Click listener is not supported
    }

    @Override
    public void calculateMac(MacCalculationDataCallbackHandler handler, MacCalculationData data) {
        // The MAC request goes unchanged into the command data.
        CalculationMacCommandData commandData = new CalculationMacCommandData(data);
        MacCalculationDataCommand command = new MacCalculationDataCommand(handler, commandData, apiProvider);
        commandScheduler.addCommand(command);
    }

    @Override
    public void encryptBySessionDataKey(EncryptBySessionDataKeyCallbackHandler handler, EncryptBySessionDataKeyData sessionDataKeyData) {
        // The data to encrypt is wrapped unchanged; encryption happens when the scheduler runs the
        // command.
        EncryptBySessionDataKeyCommandData commandData = new EncryptBySessionDataKeyCommandData(sessionDataKeyData);
        EncryptBySessionDataKeyCommand command = new EncryptBySessionDataKeyCommand(handler, commandData, apiProvider);
        commandScheduler.addCommand(command);
    }

    @Override
    public void checkKcv(CheckKcvCallbackHandler handler, CheckKcvData data) {
        // Turns the requested master key type into a key slot index with MasterKeyIndexConverter,
        // and that index goes into the command data with the request.
        int keyIndex = new MasterKeyIndexConverter().convert(data.getMasterKeyType());
        CheckKcvCommandData commandData = new CheckKcvCommandData(data, keyIndex);
        CheckKcvCommand command = new CheckKcvCommand(handler, commandData, apiProvider);
        commandScheduler.addCommand(command);
    }
}
