/*
 * Adapts the generic card reader flow to an Aisino A90 terminal by turning library data into
 * controller DTOs, calling the controller with anonymous callback handlers, and turning each
 * callback back into library results. Multi-step work runs as callback chains, each step started
 * from the success callback of the one before. Examples are clear then load for AIDs and public
 * keys; version, device information then KSN for reader info; card read then TLV; PIN transaction
 * then TLV then online verification; and completion then TLV then approve or decline. The fields
 * synchronization and aidSelectionService are filled in by controller callbacks and read by later
 * calls from the UI, so those calls depend on the callback having run first. Card-reading errors
 * stop the reader before they are reported.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_common.AisinoControllerInterface;
import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.EncryptBySessionKeyCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetCardDataResult;
import ru.fenvavo.aisino_common.command.results.GetDeviceInformationCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.command.results.ManualCardPaymentResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.data.ApplicationForManualSelection;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.aisino_common.data.LayerKeyDto;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeCustomizationData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EncryptBySessionDataKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetDeviceInformationCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.cardreaderlib.architecture.Result;
import ru.fenvavo.cardreaderlib.converter.AisinoTerminalConfigConverter;
import ru.fenvavo.cardreaderlib.data.AdditionalData;
import ru.fenvavo.cardreaderlib.data.AdditionalDataConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.CheckKcvData;
import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyData;
import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyResultData;
import ru.fenvavo.cardreaderlib.data.MacCalculationData;
import ru.fenvavo.cardreaderlib.data.ManualCardPaymentData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.cardreaderlib.data.Synchronization;
import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.VendorInformationType;
import ru.fenvavo.cardreaderlib.enums.VirtualKeyboardStyleType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumAisino;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.callbacks.MacCalculationCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.callbacks.ManualCardPaymentCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataAisino;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.CardReadStatusCallbackHandlerAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationForManualSelectionConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv.AisinoCheckKcvDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv.AisinoCheckKcvResultDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ParserTransactionDataBuilderAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.GetCardDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ManualReadCardDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ReadCardDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.cvm.CvmConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption.AisinoEncryptBySessionDataKeyDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption.AisinoEncryptBySessionDataKeyResultDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.data.AisinoManualCardPaymentResultDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.data.EncryptedHashesContainerAisinoConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.data.MifareDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.mac.AisinoMacCalculationDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.mac.AisinoMacCalculationResultDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.LayerKeyConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.MasterKeyConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.SessionKeyConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.cardreading.AisinoTlvBuilder;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction.AisinoTransactionTlvBuilder;
import ru.fenvavo.cardreaderlib.template.converter.PinpadDisplayTemplateDtoConverter;
import ru.fenvavo.cardreaderlib.util.MaskPanHelper;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.cardreaderlib.util.validator.PublicKeyValidator;
import ru.fenvavo.logger.Logger;

public class CardReaderAisinoA90 extends CardReader<CardDataMapAisino> {
    /**
     * Single controller that every reader operation in this class goes through; it is created and
     * initialised in the constructor.
     */
    private AisinoControllerInterface aisinoController;

    /**
     * Holds the candidate list from the most recent application-selection prompt;
     * selectedApplicationIdentifier answers through it, so it stays null until a prompt has
     * arrived.
     */
    private AidSelectionServiceAisino aidSelectionService;

    /**
     * Handle kept from the controller's request for extra virtual PIN keyboard settings;
     * addAdditionalData returns its value through it and it is null before that request.
     */
    private SynchronizeUtils.Synchronization synchronization;

    /**
     * Creates and initialises the controller with the converted terminal configuration, passing
     * null as the first init argument. It installs the Aisino TLV builder that completion later
     * uses to build the TLV string, and marks the reader as supporting reversal.
     */
    protected CardReaderAisinoA90(Context context, CardReaderConnectionHandler cardReaderConnectionHandler, TerminalConfig terminalConfig) {
        super(context, cardReaderConnectionHandler);
        aisinoController = new AisinoController();
        aisinoController.init(null, context, new AisinoTerminalConfigConverter().convert(terminalConfig));
        aisinoController.enableLogging();
        tlvBuilder = new AisinoTransactionTlvBuilder();
        isSupportReversal = true;
    }

    /**
     * Static factory; it does the same work as the protected constructor.
     */
    public static CardReaderAisinoA90 newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler, TerminalConfig terminalConfig) {
        return new CardReaderAisinoA90(context, cardReaderConnectionHandler, terminalConfig);
    }

    @Override
    public void selectedReader(String readerName) {
        // The base selection runs first and the reader is then reported connected at once, with no
        // further device exchange.
        super.selectedReader(readerName);
        onReaderConnected();
    }

    @Override
    public void connect() {
        // After the base connect, the device information query is used as discovery: on success a
        // one-element list holding the serial number is shown, and on failure a reader error is
        // raised.
        super.connect();
        aisinoController.getDeviceInformation(new GetDeviceInformationCallbackHandler() {
            @Override
            public void onGetDeviceInformationSuccess(GetDeviceInformationCommandResultData getDeviceInformationCommandResultData) {
                List<String> deviceList = new ArrayList<>();
                deviceList.add(getDeviceInformationCommandResultData.getDeviceInformation().getSerialNumber());
                viewDeviceOfList(deviceList);
            }

            @Override
            public void onError(CommandError commandError) {
                onReaderError();
            }
        });
    }

    @Override
    public void disconnect() {
        // Stops the controller and reports the disconnect only from the success callback, so a
        // failed stop does not report the reader as disconnected.
        aisinoController.stop(new StopCallbackHandler() {
            @Override
            public void onStopped() {
                onReaderDisconnected();
            }

            @Override
            public void onError(CommandError commandError) {

            }
        });
    }

    @Override
    public void writeAids(List<ApplicationId> aidSet, List<ApplicationId> aidsContactLess, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // Both lists are checked with the same per-element AID validator. If either fails,
        // AIDS_LOADING is reported and the reader is not contacted.
        final ListValidator<ApplicationId> validator = ListValidator.wrap(new AidValidator());
        if (!validator.validate(aidSet) || !validator.validate(aidsContactLess)) {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
        } else {
            // Clears the reader's stored AIDs before loading, so afterwards it holds only the
            // entries sent here; a failure to clear is mapped and reported, and nothing is loaded.
            aisinoController.clearAids(new ClearAidsCallbackHandler() {
                @Override
                public void onAidsCleaned() {
                    onlyWriteAids(aidSet, aidsContactLess, applicationIdComponents, statusTransactionHandler);
                }

                @Override
                public void onError(CommandError commandError) {
                    onConfigurationError(commandError, statusTransactionHandler);
                }
            });
        }
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        // Hands the activity to the controller, which attaches the PIN pad click handling itself.
        aisinoController.addPinpadClickListener(activity);
    }

    /**
     * Has no effect for this reader; the button layout data is ignored.
     */
    @Override
    public void addPinPadButtons(ButtonKeyboardData buttonKeyboardData) {
    }

    @Override
    public void addAdditionalData(AdditionalData additionalData) {
        // Converts the caller's additional data and passes it back through the synchronization
        // handle stored in onRequiredAdditionalVirtualPinKeyboardSettings. The call therefore has
        // to come after that callback, while the field is still set.
        AdditionalDataConverter converter = new AdditionalDataConverter();
        synchronization.unlockAndReturnValue(converter.convert(additionalData));
    }

    private void onlyWriteAids(List<ApplicationId> aidSet, List<ApplicationId> aidsContactLess, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // Both lists are converted with the same transaction type, country code and currency code,
        // and are tagged CONTACT or CONTACTLESS according to their source list.
        ConverterApplicationId<ru.fenvavo.aisino_common.data.ApplicationId> converterApplicationId = new ConverterApplicationIdAisino();
        final List<ru.fenvavo.aisino_common.data.ApplicationId> aidSetConvertUnit = converterApplicationId.createApplicationIdList(aidSet, applicationIdComponents.getTransactionType(),
                applicationIdComponents.getCountryCode(),
                applicationIdComponents.getCurrencyCode(), AppIdType.CONTACT);
        final List<ru.fenvavo.aisino_common.data.ApplicationId> aidsContactLessConvertUnit = converterApplicationId.createApplicationIdList(aidsContactLess, applicationIdComponents.getTransactionType(),
                applicationIdComponents.getCountryCode(),
                applicationIdComponents.getCurrencyCode(), AppIdType.CONTACTLESS);
        // Contact entries come first in the queue, followed by the contactless ones, and they are
        // loaded in that order.
        aidSetConvertUnit.addAll(aidsContactLessConvertUnit);
        // Loads one AID per command: the head of the queue is removed and sent here, and each
        // onAidLoaded sends the next using the same handler. For 2 contact and 1 contactless AID
        // that makes three addAid calls, and success is reported only after the third.
        aisinoController.addAid(aidSetConvertUnit.remove(0), new LoadAidCallbackHandler() {
            @Override
            public void onAidLoaded() {
                if (aidSetConvertUnit.size() > 0) {
                    ru.fenvavo.aisino_common.data.ApplicationId element = aidSetConvertUnit.get(0);
                    aidSetConvertUnit.remove(0);
                    // Passing this reuses the handler, so every later load returns to the same
                    // callback and the loads never overlap.
                    aisinoController.addAid(element, this);
                } else {
                    aidSetConvertUnit.clear();
                    statusTransactionHandler.success();
                }
            }

            @Override
            public void onError(CommandError commandError) {
                // The rest of the queue is dropped on the first failure, so no further AIDs are
                // sent, and the mapped error is reported once.
                aidSetConvertUnit.clear();
                onConfigurationError(commandError, statusTransactionHandler);
            }
        });
    }

    @Override
    public void cancelOperation() {
        // Stops whatever the controller is doing; the outcome of the stop is not passed on to
        // anyone.
        aisinoController.stop(new StopCallbackHandler() {
            @Override
            public void onStopped() {

            }

            @Override
            public void onError(CommandError commandError) {

            }
        });
    }

    @Override
    public void writePublicKeys(final List<PublicKey> publicKeys, final ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Checks every key with the public-key validator; any invalid key gives PUBLIC_KEY_LOADING
        // and the reader is not contacted.
        final ListValidator<PublicKey> validator = ListValidator.wrap(new PublicKeyValidator());
        if (!validator.validate(publicKeys)) {
            configurationStatusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
        } else {
            // Clears the stored keys before loading the new set.
            aisinoController.clearPublicKeys(new ClearPublicKeysCallbackHandler() {
                @Override
                public void onPublicKeyCleaned() {
                    onlyWritePublicKeys(publicKeys, configurationStatusTransactionHandler);
                }

                @Override
                public void onError(CommandError commandError) {
                    // A failure to clear is reported as an exception carrying the controller's
                    // description text, not as a mapped AllReaderError.
                    configurationStatusTransactionHandler.exception(commandError.getDescription());
                }
            });
        }
    }

    /**
     * Copies the key with a checksum recomputed by generateCheckSum. Any exception during that
     * gives null, and the callers then send the converted key unchanged.
     */
    private ru.fenvavo.aisino_common.data.PublicKey getPublicKeyWithCorrectCheckSum(ru.fenvavo.aisino_common.data.PublicKey publicKey) {
        try {
            return new ru.fenvavo.aisino_common.data.PublicKey(
                    publicKey.getApplicationId(),
                    publicKey.getIndex(),
                    publicKey.getKey(),
                    publicKey.getExponent(),
                    publicKey.generateCheckSum()
            );
        } catch (Exception e) {
            return null;
        }
    }

    private void onlyWritePublicKeys(List<PublicKey> publicKeys, final ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        ConverterPublicKeyAisino converterPublicKey = new ConverterPublicKeyAisino();
        final List<ru.fenvavo.aisino_common.data.PublicKey> publicKeyConvertUnit = converterPublicKey.createPublicKeyList(publicKeys);
        // An empty list is reported as success at once, since there is nothing to load.
        if (publicKeyConvertUnit.isEmpty()) {
            configurationStatusTransactionHandler.success();
            return;
        }
        // The first key is taken from the queue with its checksum recomputed where that succeeds,
        // then removed so the callback below sees only the keys still to load.
        ru.fenvavo.aisino_common.data.PublicKey publicKeyWithCorrectCheckSum = getPublicKeyWithCorrectCheckSum(publicKeyConvertUnit.get(0));
        ru.fenvavo.aisino_common.data.PublicKey key = publicKeyWithCorrectCheckSum == null ? publicKeyConvertUnit.get(0) : publicKeyWithCorrectCheckSum;
        publicKeyConvertUnit.remove(0);
        // Same sequential pattern as the AID loading: each onPublicKeyLoaded sends the next key
        // through this handler. For 3 keys, one is sent here and two from the callback, and
        // success follows the third.
        aisinoController.addPublicKey(key, new LoadPublicKeyCallbackHandler() {
            @Override
            public void onPublicKeyLoaded() {
                if (publicKeyConvertUnit.size() > 0) {
                    ru.fenvavo.aisino_common.data.PublicKey key = getPublicKeyWithCorrectCheckSum(publicKeyConvertUnit.get(0));
                    key = key == null ? publicKeyConvertUnit.get(0) : key;
                    publicKeyConvertUnit.remove(0);
                    aisinoController.addPublicKey(key, this);
                } else {
                    publicKeyConvertUnit.clear();
                    configurationStatusTransactionHandler.success();
                }
            }

            @Override
            public void onError(CommandError commandError) {
                // Stops the chain on the first failure by emptying the queue, then reports the
                // mapped error.
                publicKeyConvertUnit.clear();
                onConfigurationError(commandError, configurationStatusTransactionHandler);
            }
        });
    }

    @Override
    public void writeKey(TerminalKeyData data, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Only the key type is logged, not the key material.
        Logger.i(() -> "Write key: " + data.getType());
        final LoadKeysCallbackHandler handler = getLoadKeysCallbackHandler(configurationStatusTransactionHandler,
                data.getKcv());
        // A missing key is rejected with MKSK_KEY_FAILURE before any command is sent; the handler
        // built above is then never used.
        if (data.getKey() == null) {
            configurationStatusTransactionHandler.error(AllReaderError.MKSK_KEY_FAILURE);
            return;
        }

        // The key type chooses the controller command: TPK, TAK and TDK are written as session
        // keys, TLK as a layer key, and TMPK, TMAK and TMDK as master keys.
        switch (data.getType()) {
            case TPK:
            case TAK:
            case TDK: {
                final SessionKeyDto sessionKeyDto = createSessionKeyDto(data);
                aisinoController.writeSessionKey(sessionKeyDto, handler);
                break;
            }

            case TLK: {
                final LayerKeyDto layerKeyDto = createLayerKeyDto(data);
                aisinoController.writeLayerKey(layerKeyDto, handler);
                break;
            }

            case TMPK:
            case TMAK:
            case TMDK: {
                final MasterKeyDto masterKeyDto = createMasterKeyDto(data);
                aisinoController.writeMasterKey(masterKeyDto, handler);
                break;
            }

            default: {
                // Any other type throws synchronously to the caller, so the status handler
                // receives neither success nor error.
                throw new IllegalArgumentException("Unsupported key type for this reader");
            }
        }
    }

    private LoadKeysCallbackHandler getLoadKeysCallbackHandler(ConfigurationStatusTransactionHandler configurationStatusTransactionHandler,
                                                               String kcv) {
        // Shared by all three key-write commands: success goes straight to the status handler, and
        // errors are mapped through onConfigurationError.
        return new LoadKeysCallbackHandler() {
            @Override
            public void onKeysLoaded() {
                configurationStatusTransactionHandler.success();
            }

            @Override
            public void onError(CommandError commandError) {
                onConfigurationError(commandError, configurationStatusTransactionHandler);
            }
        };
    }

    /**
     * Each of these three helpers creates a new converter per call and returns its result
     * directly.
     */
    private LayerKeyDto createLayerKeyDto(TerminalKeyData data) {
        return new LayerKeyConverterAisino().convert(data);
    }

    private SessionKeyDto createSessionKeyDto(TerminalKeyData data) {
        return new SessionKeyConverterAisino().convert(data);
    }

    private MasterKeyDto createMasterKeyDto(TerminalKeyData data) {
        return new MasterKeyConverterAisino().convert(data);
    }

    @Override
    public void getCommonCardData(TransactionComponents transactionComponents, CardReaderResponseExternalHandler cardReaderResponseExternalHandler, CardReaderProgressHandler cardReaderProgressHandler, CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        // The base method runs first. The success path below reports through the inherited
        // cardDataStatusTransactionHandler field, not through the parameter of the same name.
        super.getCommonCardData(transactionComponents, cardReaderResponseExternalHandler, cardReaderProgressHandler, cardDataStatusTransactionHandler);
        // Clears the controller's data before the new read is started.
        aisinoController.cleanData();
        GetCardData getCardDataConvertUnit = new GetCardDataConverterAisino().convert(transactionComponents);
        GetCardDataCallbackHandler getCardDataCallbackHandler = new GetCardDataCallbackHandler() {
            @Override
            public void onGetCardDataSuccess(GetCardDataResult getCardDataResult) {
                CardData cardData = new CardData();
                // The TLV is built only when the result carries encrypted TLV, and the encrypted
                // track is set only when it is present; otherwise those fields stay at their
                // CardData defaults.
                if (getCardDataResult.getEncryptedTlv() != null) {
                    cardData.setTlv(new AisinoTlvBuilder().createTlv(getCardDataResult));
                }
                if (getCardDataResult.getEncryptedTrack() != null) {
                    cardData.setEncryptedTrack(getCardDataResult.getEncryptedTrack());
                }
                cardData.setKsn(getCardDataResult.getKsn());
                // The PAN is masked with the transaction's mask configuration before it is stored,
                // so this card data never carries the clear number.
                cardData.setCardNumber(MaskPanHelper.mask(getCardDataResult.getPan(), transactionComponents.getMaskPanConfigurationData()));
                cardData.setCardHolder(getCardDataResult.getCardHolderName());
                cardData.setCardExpireDate(getCardDataResult.getExpDate());
                cardData.setMifareData(new MifareDataConverter().convert(getCardDataResult.getMifareData()));
                // The internal status handler is told first, then the external response handler
                // receives the same CardData object.
                CardReaderAisinoA90.this.cardDataStatusTransactionHandler.success(cardData);
                cardReaderResponseExternalHandler.onReceiveCommonCardData(cardData);
            }

            @Override
            public void onPromptApplicationSelection(final List<ApplicationForManualSelection> list, SynchronizeUtils.Synchronization<Integer> synchronization) {
                // Shows the list of candidate applications; the choice comes back later through
                // selectedApplicationIdentifier.
                promptApplicationSelection(list, synchronization);
            }

            @Override
            public void onError(CommandError commandError) {
                // A read failure stops the reader before the mapped error is reported.
                onCardReadingError(commandError);
            }
        };
        aisinoController.getCardData(getCardDataCallbackHandler, createCardStatusCallbackHandler(), getCardDataConvertUnit);
    }

    @Override
    protected void startCardReading(final CardReaderProgressHandler cardReaderProgressHandler) {
        // Each read starts from new controller data and a new CardDataAisino field, with fallback
        // reset to false until the result says otherwise.
        aisinoController.cleanData();
        cardData = new CardDataAisino(transactionComponents.getBinRangePaymentSystemDataList(), transactionComponents.getMaskPanConfigurationData());
        cardData.setFallback(false);
        // The read request includes the reader serial number, so readerInfo must already be set;
        // in this class that happens in getCardReaderInformation.
        ReadCardData readCardDataConvertUnit = new ReadCardDataConverterAisino(readerInfo.getSerialNumber()).convert(transactionComponents);
        ReadCardCallbackHandler readCardCallbackHandler = new ReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess(ReadCardResultData readCardResultData) {
                // A MIFARE read finishes here with a separate CardData object holding the card
                // type and MIFARE data, and no TLV is requested. Every other interaction type goes
                // on to getTlv, which fills the cardData field.
                if (readCardResultData.getCardInteractionType() == CardInteractionType.MIFARE) {
                    final CardData cardData = new CardData();
                    cardData.setCardType(new ConverterCardTransTypeAisino().forward(readCardResultData.getCardInteractionType()));
                    cardData.setMifareData(new MifareDataConverter().convert(readCardResultData.getMifareData()));
                    cardDataStatusTransactionHandler.success(cardData);
                    cardReaderResponseExternalHandler.onReceiveCardData(cardData);
                } else {
                    getTlv(readCardResultData, cardDataStatusTransactionHandler);
                }
            }

            @Override
            public void onPromptApplicationSelection(final List<ApplicationForManualSelection> list, SynchronizeUtils.Synchronization<Integer> synchronization) {
                promptApplicationSelection(list, synchronization);
            }

            @Override
            public void onError(CommandError commandError) {
                onCardReadingError(commandError);
            }
        };
        aisinoController.readCard(readCardCallbackHandler, createCardStatusCallbackHandler(), readCardDataConvertUnit);
    }

    @Override
    public void manualCardPayment(ManualCardPaymentData manualCardPaymentData, ManualCardPaymentCallbackHandler manualCardPaymentCallbackHandler) {
        aisinoController.cleanData();
        // Clears controller data, then sends the converted manual entry data; the result is
        // converted back for the caller's handler.
        aisinoController.manualDataCardPayment(new ManualReadCardDataConverterAisino().convert(manualCardPaymentData), new ru.fenvavo.aisino_common.handlers.ManualCardPaymentCallbackHandler() {
            @Override
            public void onSuccess(ManualCardPaymentResultData data) {
                // Logs the encrypted data and the encrypted hashes container on success.
                Logger.d("Manual card reading success : %s, %s", data.getEncryptedData(), data.getEncryptedHashesContainer());
                manualCardPaymentCallbackHandler.onSuccess(new AisinoManualCardPaymentResultDataConverter().convert(data));
            }

            @Override
            public void onError(CommandError commandError) {
                // Errors take the card-reading error path, so they stop the reader and reach the
                // internal card data status handler, not manualCardPaymentCallbackHandler.
                onCardReadingError(commandError);
            }
        });
    }

    private CardStatusCallbackHandler createCardStatusCallbackHandler() {
        // Wraps the progress handler field, so card status events from the controller reach
        // whichever progress handler is stored when the read starts.
        return new CardReadStatusCallbackHandlerAisino(cardReaderProgressHandler);
    }

    private void onCardReadingError(final CommandError commandError) {
        // The reader is stopped before the error is reported. completeTransaction continues after
        // both a successful and a failed stop, so the error is always delivered once the stop
        // returns.
        completeTransaction(false, () -> {
            // Maps the controller's code or error type to the library-wide error enum; the same
            // mapping is used for every command error in this class.
            ErrorEnumInterface errorEnumInterface = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType());
            AllReaderError allReaderError = errorEnumInterface.convertToAllReaderError();
            cardDataStatusTransactionHandler.error(allReaderError);
        });
    }

    /**
     * Configuration errors are reported at once without stopping the reader; this overload and the
     * next differ only in the handler type they report to.
     */
    private void onConfigurationError(final CommandError commandError, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        ErrorEnumInterface errorEnumInterface = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType());
        AllReaderError allReaderError = errorEnumInterface.convertToAllReaderError();
        configurationStatusTransactionHandler.error(allReaderError);
    }

    private void onConfigurationError(final CommandError commandError, StatusTransactionHandler statusTransactionHandler) {
        ErrorEnumInterface errorEnumInterface = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType());
        AllReaderError allReaderError = errorEnumInterface.convertToAllReaderError();
        statusTransactionHandler.error(allReaderError);
    }

    private void promptApplicationSelection(final List<ApplicationForManualSelection> list, SynchronizeUtils.Synchronization<Integer> synchronization) {
        // Wraps the controller's synchronization in a selection service and stores it in the
        // field, so a later selectedApplicationIdentifier can answer this prompt.
        aidSelectionService = new AidSelectionServiceAisino(list, new AisinoApplicationForManualSelectionConverter(), new Synchronization<>(synchronization));
        viewApplicationIdentifierOfList(aidSelectionService.getSelectionList());
    }

    private void getTlv(final ReadCardResultData readCardResultData, final CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                // Combines the read result (card type, KSN, track data) with the TLV map into a
                // new map object, which later goes to the base class for parsing.
                final CardDataMapAisino cardData = new CardDataMapAisino();
                cardData.setCardTransType(new ConverterCardTransTypeAisino().forward(readCardResultData.getCardInteractionType()));
                cardData.setKsn(readCardResultData.getKsn());
                cardData.setMap(getTlvCommandResultData.getTlv());
                cardData.setTrackData(readCardResultData.getTrackData());
                // The cardData field created in startCardReading is updated with MIFARE data, the
                // clear PAN and the fallback flag from the read result.
                CardReaderAisinoA90.this.cardData.setMifareData(new MifareDataConverter().convert(readCardResultData.getMifareData()));

                CardReaderAisinoA90.this.cardData.setClearCardNumber(readCardResultData.getClearPan());
                CardReaderAisinoA90.this.cardData.setFallback(readCardResultData.isFallback());
                // The read's KSN is stored in readerInfo; getTlvAfterPin later takes its KSN from
                // there.
                readerInfo.createKsn(readCardResultData.getKsn());
                // Success is reported with the cardData field before the TLV map is passed to
                // handleCardReadEvent with a null second argument.
                cardDataStatusTransactionHandler.success(CardReaderAisinoA90.this.cardData);
                handleCardReadEvent(cardData, null);
            }

            @Override
            public void onError(CommandError commandError) {
                // A TLV failure is mapped and reported directly; unlike onCardReadingError, the
                // reader is not stopped first.
                ErrorEnumInterface errorEnumInterface = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType());
                AllReaderError allReaderError = errorEnumInterface.convertToAllReaderError();
                cardDataStatusTransactionHandler.error(allReaderError);
            }
        });
    }

    private void getTlvAfterPin(final PaymentCommandResultData paymentCommandResultData) {
        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                // Assembles the post-PIN card data from the payment result (PIN block, CVM
                // outcome, encrypted hashes) and the new TLV map, with the KSN kept from the card
                // read.
                final CardDataMapAisino cardData = new CardDataMapAisino();
                cardData.setCardTransType(new ConverterCardTransTypeAisino().forward(paymentCommandResultData.getCardInteractionType()));
                cardData.setKsn(readerInfo.getKsn());
                cardData.setPinBlock(paymentCommandResultData.getPinBlock());
                cardData.setMap(getTlvCommandResultData.getTlv());
                cardData.setOutcomeCvm(new CvmConverterAisino().convert(paymentCommandResultData.getOutcomeCvm()));
                EncryptedHashesContainerAisinoConverter converter = new EncryptedHashesContainerAisinoConverter();
                cardData.setEncryptedHashesContainer(converter.convert(paymentCommandResultData.getEncryptedHashesContainer()));
                // Passes the assembled data on for online verification with the flag set to true.
                onlineVerificationResult(cardData, true);
            }

            @Override
            public void onError(CommandError commandError) {
                ErrorEnumInterface errorEnumInterface = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType());
                AllReaderError allReaderError = errorEnumInterface.convertToAllReaderError();
                cardDataStatusTransactionHandler.error(allReaderError);
            }
        });
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // Starts from an empty ReaderInfoAisino each time, then fills it in this order: version,
        // device information, then KSN. Success is reported only after the KSN step, and a failure
        // at any step reports the mapped error and ends the chain.
        readerInfo = new ReaderInfoAisino();
        readVersion(readerInfoStatusTransactionHandler);
    }

    @Override
    public void scanBarCode(ScanBarCodeResultHandler scanBarCodeResultHandler, ScanBarCodeScreenData scanBarCodeData) {
        // Copies the screen settings field by field into the controller's customization builder,
        // including colours, sizes, texts and scanner dimensions.
        ScanBarcodeCustomizationData scanBarcodeCustomization = new ScanBarcodeCustomizationData.Builder()
                .showNextButton(scanBarCodeData.getShowNextButton())
                .nextButtonText(scanBarCodeData.getNextButtonText())
                .nextButtonTextColor(scanBarCodeData.getNextButtonTextColor())
                .nextButtonTextSize(scanBarCodeData.getNextButtonTextSize())
                .titleBarText(scanBarCodeData.getTitleBarText())
                .titleTextSize(scanBarCodeData.getTitleTextSize())
                .titleTextColor(scanBarCodeData.getTitleTextColor())
                .titleColor(scanBarCodeData.getTitleBarColor())
                .descriptionText(scanBarCodeData.getDescriptionText())
                .descriptionTextColor(scanBarCodeData.getDescriptionColor())
                .descriptionTextSize(scanBarCodeData.getDescriptionSize())
                .scanHeight(scanBarCodeData.getScannerHeight())
                .scanWidth(scanBarCodeData.getScannerWidth())
                .summText(scanBarCodeData.getSummText())
                .summColor(scanBarCodeData.getSummColor())
                .summSize(scanBarCodeData.getSummSize())
                .build();
        aisinoController.scanBarcode(new ScanBarcodeHandler() {
            @Override
            public void onError(CommandError commandError) {
                // Errors reach the caller only as the controller's description text.
                scanBarCodeResultHandler.onError(commandError.getDescription());
            }

            @Override
            public void onCompleteBarcodeScanning(ScanBarcodeCommandResultData scanBarcodeCommandResultData) {
                scanBarCodeResultHandler.onSuccess(scanBarcodeCommandResultData.getBarCodeResult());
            }
        }, new ScanBarcodeData.Builder()
                .pinpadDisplayTemplateDto(new PinpadDisplayTemplateDtoConverter().convert(scanBarCodeData.getPinpadDisplayTemplateDto()))
                .customized(scanBarCodeData.getShowCustom())
                .scanBarcodeCustomization(scanBarcodeCustomization)
                .build());
    }

    private void readVersion(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getVersion(new GetVersionCallbackHandler() {
            @Override
            public void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData) {
                // Stores the version, then continues to the device information step.
                readerInfo.createReaderVersion(getVersionCommandResultData.getVersion());
                getDeviceInformation(readerInfoStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                ErrorEnumInterface errorEnumInterface = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType());
                AllReaderError allReaderError = errorEnumInterface.convertToAllReaderError();
                readerInfoStatusTransactionHandler.error(allReaderError);
            }
        });
    }

    public void getDeviceInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getDeviceInformation(new GetDeviceInformationCallbackHandler() {
            @Override
            public void onGetDeviceInformationSuccess(GetDeviceInformationCommandResultData getDeviceInformationCommandResultData) {
                // Stores the serial number and version list, then continues to the KSN step.
                readerInfo.createSerialNumber(getDeviceInformationCommandResultData.getDeviceInformation().getSerialNumber());
                readerInfo.setVersions(getDeviceInformationCommandResultData.getDeviceInformation().getVersions());
                getKsn(readerInfoStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                ErrorEnumInterface errorEnumInterface = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType());
                AllReaderError allReaderError = errorEnumInterface.convertToAllReaderError();
                readerInfoStatusTransactionHandler.error(allReaderError);
            }
        });
    }

    public void getKsn(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getKsn(new GetKsnCallbackHandler() {
            @Override
            public void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData) {
                // The KSN is the last value filled in, so readerInfo is complete when it is
                // reported.
                readerInfo.createKsn(getKsnCommandResultData.getKsn());
                readerInfoStatusTransactionHandler.success(readerInfo);
            }

            @Override
            public void onError(CommandError commandError) {
                ErrorEnumInterface errorEnumInterface = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType());
                AllReaderError allReaderError = errorEnumInterface.convertToAllReaderError();
                readerInfoStatusTransactionHandler.error(allReaderError);
            }
        });
    }

    @Override
    public void setOnlineVerificationResult(final VerificationComponents verificationComponents) {
        // The host answer is converted to completion data up front with a null second argument;
        // only the default branch below sends it to the reader.
        PaymentCompleteTransactionData paymentCompleteTransactionData = new ConverterVerificationComponentsAisino().createPaymentComponents(verificationComponents, null);

        // For cancellation and refund action types the reader is not asked to complete. A host
        // answer of COMPLETE finishes the transaction and any other answer declines it, both with
        // NO_REQUIRES.
        switch (TransactionType.determineActionType(this.transactionType)) {
            case CANCELLATION:
            case REFUND:
                if (verificationComponents.getHostAnswerResult() == HostAnswerResult.COMPLETE) {
                    completeTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                } else {
                    declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                }
                break;
            default:
                aisinoController.completeTransaction(paymentCompleteTransactionData, new CompleteTransactionCallbackHandler() {
                    @Override
                    public void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData) {
                        // After the reader completes, its TLV is read before the final approve or
                        // decline is decided.
                        getTlvForCompletedTransaction(completeTransactionCommandResultData);
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        // If the reader fails to complete after the host answered COMPLETE, the
                        // decline asks for a reversal. Any other host answer declines with no
                        // further action.
                        switch (verificationComponents.getHostAnswerResult()) {
                            case COMPLETE:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.REVERSAL_REQUIRED).build());
                                break;
                            default:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                                break;
                        }
                    }
                });
        }
    }

    @Override
    public void setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // Builds the transaction request from the parser output and the stored transaction
        // components, and tells the PIN handler to update the UI before the transaction starts.
        CommonTransactionData commonTransactionData = new ParserTransactionDataBuilderAisino().build(parserComponents, transactionComponents);
        pinCodeResponseHandler.onActivityUpdateUiThread();
        aisinoController.startTransaction(commonTransactionData, new TransactionCallbackHandler() {
            @Override
            public void onPaymentSuccess(PaymentCommandResultData data) {
                // A successful payment step is followed by a TLV read before online verification.
                getTlvAfterPin(data);
            }

            @Override
            public void onError(final CommandError commandError) {
                // On failure the reader is stopped first, then the mapped error is reported to the
                // card data status handler.
                completeTransaction(false, new WaitReaderHandler() {
                    @Override
                    public void onOperationContinue() {
                        ErrorEnumInterface errorEnumInterface = ErrorEnumAisino.getByCodeOrType(commandError.getCode(), commandError.getErrorType());
                        AllReaderError allReaderError = errorEnumInterface.convertToAllReaderError();
                        cardDataStatusTransactionHandler.error(allReaderError);
                    }
                });
            }

            @Override
            public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
                // Stores the handle that addAdditionalData later answers, then asks the UI for
                // keyboard settings of style type 1.
                setSynchronization(synchronization);
                pinCodeResponseHandler.onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleType.STYLE_TYPE_1);
            }
        }, status -> {
            // The status value is ignored, so every status change from the controller is reported
            // as PIN entry started.
            cardReaderProgressHandler.onPinpadPinEnterStarted();
            Logger.d("Change status");
        });
    }

    private void setSynchronization(SynchronizeUtils.Synchronization synchronization) {
        this.synchronization = synchronization;
    }

    @Override
    public void selectedApplicationIdentifier(final ApplicationId applicationIdentifier) {
        if (applicationIdentifier != null) {
            // Answers the pending selection with the position of the chosen AID in the prompted
            // list; a null choice answers with index 0, the first entry. A prompt must have
            // arrived first, or the service field is still null.
            aidSelectionService.getSynchronization().unlockAndReturnValue(aidSelectionService.indexOf(applicationIdentifier.getFullApplicationId()));
        } else {
            aidSelectionService.getSynchronization().unlockAndReturnValue(0);
        }
    }

    @Override
    public void completeTransaction(boolean isError, final WaitReaderHandler waitReaderHandler) {
        // The reader is stopped, and the caller's continuation runs from both the success and the
        // error callback, so one stop gives exactly one continuation.
        aisinoController.stop(new StopCallbackHandler() {
            @Override
            public void onStopped() {
                waitReaderHandler.onOperationContinue();
            }

            @Override
            public void onError(CommandError commandError) {
                waitReaderHandler.onOperationContinue();
            }
        });
    }

    @Override
    public void disconnectWithOutCallBacks() {
        // Controller data is cleared before the base disconnect runs.
        aisinoController.cleanData();
        super.disconnectWithOutCallBacks();
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Returns a new array of the six supported types on each call, so callers may change it
        // without affecting this reader.
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.EXPENSE,
                TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST
        };
    }

    @Override
    public void calculateMac(MacCalculationCallbackHandler macCalculationCallbackHandler, MacCalculationData macCalculationData) {
        // Converts the request, then returns either the converted MAC result or the mapped error
        // to the caller's handler.
        aisinoController.calculateMac(new MacCalculationDataCallbackHandler() {
            @Override
            public void onMacCalculated(MacCalculationCommandResultData data) {
                macCalculationCallbackHandler.onMacCalculated(new AisinoMacCalculationResultDataConverter().convert(data));
            }

            @Override
            public void onError(CommandError error) {
                macCalculationCallbackHandler.onError(ErrorEnumAisino.getByCodeOrType(error.getCode(), error.getErrorType()).convertToAllReaderError());
            }
        }, new AisinoMacCalculationDataConverter().convert(macCalculationData));
    }

    private void getTlvForCompletedTransaction(final CompleteTransactionCommandResultData completeTransactionCommandResultData) {
        // A TLV read failure still completes the transaction, with a null TLV, so the outcome is
        // never lost when the TLV step fails; the failure is only logged.
        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                completeTransactionAccordingStateAndAction(completeTransactionCommandResultData, getTlvCommandResultData);
            }

            @Override
            public void onError(CommandError commandError) {
                completeTransactionAccordingStateAndAction(completeTransactionCommandResultData, null);
                Logger.e("getting TLV for completed transaction error");
            }
        });
    }

    private void completeTransactionAccordingStateAndAction(final CompleteTransactionCommandResultData completeTransactionCommandResultData, GetTlvCommandResultData getTlvCommandResultData) {
        // The reader's completion action is converted once and used for both the approve and the
        // decline branch.
        final CompleteAction completeAction = new ConverterCompletionActionAisino().forward(completeTransactionCommandResultData.getCompleteAction());
        // Only APPROVED completes the transaction and attaches the TLV string, which stays null if
        // the TLV read failed. Every other completion type declines without TLV.
        switch (completeTransactionCommandResultData.getCompleteType()) {
            case APPROVED:
                String tlvString = null;
                if (getTlvCommandResultData != null) {
                    CardDataMapAisino cardData = new CardDataMapAisino();
                    cardData.setMap(getTlvCommandResultData.getTlv());
                    tlvString = this.tlvBuilder.createTlv(cardData);
                }
                CompletionTransactionData completionTransactionData = new CompletionTransactionData.Builder(state).completeAction(completeAction).tlv(tlvString).build();
                completeTransactionData(completionTransactionData);
                break;
            default:
                CompletionTransactionData transactionData = new CompletionTransactionData.Builder(state).completeAction(completeAction).build();
                declineTransactionData(transactionData);
                break;
        }
    }

    @Override
    public Single<Result<EncryptBySessionDataKeyResultData, ErrorEnumInterface>> encryptBySessionDataKey(EncryptBySessionDataKeyData encryptBySessionDataKeyData) {
        // The controller call is deferred until subscription, because Single.create runs its body
        // then. Controller errors are emitted as a successful Result.error, so subscribers have to
        // inspect the Result and not rely on onError.
        return Single.create(emitter -> {
            aisinoController.encryptBySessionDataKey(new EncryptBySessionDataKeyCallbackHandler() {
                @Override
                public void onDataEncrypted(EncryptBySessionKeyCommandResultData encryptBySessionKeyCommandResultData) {
                    emitter.onSuccess(Result.success(new AisinoEncryptBySessionDataKeyResultDataConverter().convert(encryptBySessionKeyCommandResultData)));
                }

                @Override
                public void onError(CommandError error) {
                    emitter.onSuccess(Result.error(ErrorEnumAisino.getByCodeOrType(error.getCode(), error.getErrorType()).convertToAllReaderError()));
                }
            }, new AisinoEncryptBySessionDataKeyDataConverter().convert(encryptBySessionDataKeyData));
        });
    }

    @Override
    public Single<Result<CheckKcvResultData, ErrorEnumInterface>> checkKcv(CheckKcvData checkKcvData) {
        // Works like encryptBySessionDataKey: the work is deferred to subscription, and a failed
        // KCV check arrives as a Result.error inside a successful emission.
        return Single.create(emitter -> {
            aisinoController.checkKcv(new CheckKcvCallbackHandler() {
                @Override
                public void onKcvChecked(CheckKcvCommandResultData checkKcvCommandResultData) {
                    emitter.onSuccess(Result.success(new AisinoCheckKcvResultDataConverter().convert(checkKcvCommandResultData)));
                }

                @Override
                public void onError(CommandError error) {
                    emitter.onSuccess(Result.error(ErrorEnumAisino.getByCodeOrType(error.getCode(), error.getErrorType()).convertToAllReaderError()));
                }
            }, new AisinoCheckKcvDataConverter().convert(checkKcvData));
        });
    }

    /**
     * Case-insensitive patterns matched against whole vendor strings, for example "AISINO A90 Pro"
     * matches both the brand and the model pattern. The map is a public, mutable anonymous HashMap
     * filled by an instance initialiser.
     */
    public static final Map<VendorInformationType, String> VendorCheckPatterns = new HashMap<VendorInformationType, String>() {
        {
            put(VendorInformationType.BRAND, "(?i).*(Vanstone|Aisino).*");
            put(VendorInformationType.MODEL, "(?i).*A90.*");
        }
    };
}
