/*
 * Connects a Roam card reader, driven through ControllerRoam, to the generic CardReader flow. Each
 * public operation first converts this library's components into Roam data objects. It then calls
 * the controller with a callback that maps the Roam result to a generic status handler. A full
 * card read starts in startCardReading, and the reader's answers come back through the setRoam*
 * handler methods. Those methods keep cardDataRoam and the inherited transaction state up to date,
 * then finish through onlineVerificationResult or the complete, decline and advice methods. Most
 * controller calls run only while statusConnect is true; otherwise no handler is notified.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.data.external.AidsComponentData;
import com.example.dmitry.roamlib.data.external.Limit;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.TypeCardTransRoam;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.enums.TypeTransRoam;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.external.enums.Parameter;
import com.example.dmitry.roamlib.manager.handler.input.ControllerRoam;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.enums.CardReadingType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.CryptogramInformationData;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoam;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoamBuilder;
import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion.RoamStatusRoamCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardDataRoam;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoRoamBase;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.RoamApplicationIdentifierStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.application.identifier.ConverterApplicationIdComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ParserCommonTransactionDataBuilderRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ParserMagneticTransactionDataBuilderRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.RoamDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.cryptogram.CryptogramCalculator;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction.RoamTransactionTlvBuilder;
import ru.fenvavo.cardreaderlib.readers.roam.firmware.CreatePathFirmWare;
import ru.fenvavo.cardreaderlib.readers.roam.manager.SimpleCardReadingController;
import ru.fenvavo.cardreaderlib.readers.roam.testcases.TestCases;
import ru.fenvavo.cardreaderlib.readers.roam.util.BuildErrorMessage;
import ru.fenvavo.cardreaderlib.readers.roam.util.CreateObjects;
import ru.fenvavo.cardreaderlib.readers.roam.util.UpdateObject;
import ru.fenvavo.cardreaderlib.readers.roam.verification.CardTypeVerivication;
import ru.fenvavo.cardreaderlib.readers.roam.verification.TerminalVerificationAnalyzer;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.cardreaderlib.util.validator.PublicKeyValidator;
import ru.fenvavo.logger.Logger;

/**
 * Roam-specific reader whose card data is a Parameter-keyed map. The class is itself the
 * read-data, connection and progress handler passed to the controller. Subclasses must assign
 * controllerRoam and implement createCardDataRoam.
 */
public abstract class CardReaderRoam extends CardReader<Map<Parameter, Object>> implements ReadCardDataRoamResponseHandler, //NOSONAR
        CardReaderRoamConnectionHandler, CardReaderRoamProgressHandler {

    private final String constTlvFF = "ff";
    /**
     * Prefix of the message passed to exception() when writing the TMK fails, followed by the KCV.
     */
    private final String constKcv = "tmk-";
    /**
     * Built only when the library reports a list of AIDs; until then selectedApplicationIdentifier
     * does nothing.
     */
    private AidSelectionServiceRoam aidSelectionService;
    /**
     * Built only when the library reports a device list; until then selectReaderService does
     * nothing.
     */
    private DeviceSelectionServiceRoam deviceSelectionService;
    /**
     * Set from the terminal's custom settings at every startCardReading. When false, each of the
     * four offline verification checks below returns false.
     */
    private boolean isOffline = false;
    /**
     * Latest parsed card parameters. It is cleared at the start of a full read, replaced by
     * setFullRoamParserData and merged with later results in setRoamOnlineVerificationResult.
     * setOnlineVerificationResult reads the authorization response code from it, so it must be
     * filled by then.
     */
    protected Map<Parameter, Object> cardDataRoam;
    /**
     * Comes from the converted TransactionData of the current read. It must be set before
     * setRoamOnlineVerificationResult runs, because that method switches on it.
     */
    private TypeTransRoam typeTransRoam;
    /**
     * Assigned by subclasses. connect skips the call when it is null, while the other methods use
     * it directly once statusConnect is true.
     */
    protected ControllerRoam controllerRoam;
    /**
     * Recreated at every full read; the two mutation helpers return their input unchanged while it
     * is null.
     */
    private TestCases testCases = null;
    protected boolean isSupportTimeotClient = true;
    /**
     * Тип чтения карты
     */
    private CardReadingType cardReadingType = CardReadingType.FULL;
    private BuildErrorMessage buildErrorMessage;

    /**
     * tlvBuilder is an inherited field; this Roam builder produces the TLV strings attached to
     * completion and decline results.
     */
    public CardReaderRoam(Context context, CardReaderConnectionHandler readerHandler) {
        super(context, readerHandler);
        tlvBuilder = new RoamTransactionTlvBuilder();
        buildErrorMessage = new BuildErrorMessage();

    }

    /**
     * The base connect runs first, then the Roam controller is asked to connect if a subclass has
     * supplied it.
     */
    @Override
    public void connect() { //NOSONAR
        super.connect();
        if (controllerRoam != null) {
            controllerRoam.connect();
        }
    }

    /**
     * Prepares per-read state before anything is sent to the reader. cardData must exist before
     * readCardDataRoam, because the error callback sets its fallback flag. cardDataRoam is nulled
     * so that no map from a previous read is reused. Results are reported to the inherited
     * cardDataStatusTransactionHandler, not to the progress handler passed in.
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        this.cardReadingType = CardReadingType.FULL;
        testCases = new TestCases();
        // A missing custom setting counts as false, both for the test-case flag and for offline
        // mode on the next line.
        testCases.setTestCaseVisa23Instruction(transactionComponents.getCustomSettingTerminal() != null ? transactionComponents.getCustomSettingTerminal().isVisaTest23Completed() : false);
        isOffline = transactionComponents.getCustomSettingTerminal() != null ? transactionComponents.getCustomSettingTerminal().isOfflineEngine() : false;
        cardData = createCardDataRoam(transactionComponents.getContactlessMode());
        cardDataRoam = null;
        state.reset();
        // Copies the contact mode last set by enableContactLess or disableContactLess, so the
        // converted TransactionData reflects it.
        transactionComponents.setReaderTypeContact(readerTypeContact);
        TransactionData transactionData = new ConverterTransactionComponentsRoam().createTransactionComponents(transactionComponents);
        typeTransRoam = transactionData.getTypeTransRoam();
        // When not connected, nothing is read and no handler is called.
        if (statusConnect) {
            readCardDataRoam(cardDataStatusTransactionHandler, transactionData);
            cardData.setFallback(false);
        }
    }

    /**
     * The base class stores the components and handlers. SIMPLE then makes setRoamParserData
     * deliver common card data instead of running the full payment flow. Only startCardReading
     * sets the mode back to FULL.
     */
    @Override
    public void getCommonCardData(TransactionComponents transactionComponents, CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                                  CardReaderProgressHandler cardReaderProgressHandler, CardDataStatusTransactionHandler statusDataStatusTransactionHandler) {
        super.getCommonCardData(transactionComponents, cardReaderResponseExternalHandler, cardReaderProgressHandler, statusDataStatusTransactionHandler);
        this.cardReadingType = CardReadingType.SIMPLE;
        if (statusConnect) {
            new SimpleCardReadingController(this, this, statusDataStatusTransactionHandler, controllerRoam).getCommonCardData();
        }
    }

    /**
     * Starts a read, passing this class twice as its handler arguments. On success the handler
     * gets success(null). On error the read may be retried once as a fallback, or the reader
     * command is stopped and the error is reported.
     */
    private void readCardDataRoam(final CardDataStatusTransactionHandler statusTransactionHandler, final TransactionData transactionData) {
        controllerRoam.readCardData(transactionData, this, this, new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object returnValue) {
                statusTransactionHandler.success(null);
            }

            @Override
            public void error(ErrorCode errorCode, Object returnValue, Command command) {
                // Retries when the error is CommandNotValidAtThisPointE2E or the failing command
                // is EMVStartTransaction, but only while isStripeSuccessConfiguration is true. The
                // flag is cleared before the retry, so the same TransactionData is retried at most
                // once. For example, a first EMVStartTransaction failure marks cardData as
                // fallback and reads again; a second failure falls through to the completion path.
                if (ErrorCode.CommandNotValidAtThisPointE2E == errorCode || Command.EMVStartTransaction == command) {
                    if (transactionData.isStripeSuccessConfiguration()) {
                        transactionData.setStripeSuccessConfiguration(false);
                        CardReaderRoam.this.cardData.setFallback(true);
                        CardReaderRoam.this.readCardDataRoam(statusTransactionHandler, transactionData);
                        return;
                    }
                }
                // The reader command is stopped first. stopCommand runs its continuation on both
                // success and error, so the error is always reported afterwards.
                CardReaderRoam.this.completeTransaction(false,
                        () -> CardReaderRoam.this.executeNextStepAfterError(statusTransactionHandler, new ErrorEnumRoamBuilder().create(errorCode, command)));
            }
        }));
    }

    /**
     * Decline errors end as a decline completion with NO_REQUIRES and never reach the error
     * callback. Every other error is converted to the generic AllReaderError.
     */
    private void executeNextStepAfterError(CardDataStatusTransactionHandler statusTransactionHandler,
                                           ErrorEnumRoam errorEnumRoam) {
        if (errorEnumRoam == ErrorEnumRoam.DECLINE_TRANSACTION || errorEnumRoam == ErrorEnumRoam.DECLINE_TRANSACTION_AND_REVERSAL) {
            declineTransactionData(
                    new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build()
            );
            return;
        }

        statusTransactionHandler.error(errorEnumRoam.convertToAllReaderEnum());
    }

    /**
     * Starts with a fresh info object so that values from an earlier query are not mixed in. When
     * not connected, nothing is reported.
     */
    @Override
    public void getCardReaderInformation(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        this.readerInfo = new ReaderInfoRoamBase();
        if (statusConnect) {
            readVersion(readerInfoStatusTransactionHandler);
        }
    }

    /**
     * First step of a chain: version, then serial number (getSerialNumber), then KSN (getKsn), and
     * success only after the KSN is stored. Only a failure at this first step stops the reader
     * command before reporting; the later steps report their errors directly.
     */
    protected void readVersion(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        controllerRoam.readVersion(new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object returnValue) {
                readerInfo.createReaderVersion(returnValue);
                CardReaderRoam.this.getSerialNumber(readerInfoStatusTransactionHandler);
            }

            @Override
            public void error(ErrorCode errorCode, Object returnValue, Command command) {
                CardReaderRoam.this.completeTransaction(false,
                        () -> readerInfoStatusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum()));
            }
        }));
    }

    /**
     * Second step of the info chain; stores the serial number in readerInfo and continues to
     * getKsn.
     */
    public void getSerialNumber(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.getSerialNumber(new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object returnValue) {
                    readerInfo.createSerialNumber(returnValue);
                    CardReaderRoam.this.getKsn(readerInfoStatusTransactionHandler);
                }

                @Override
                public void error(ErrorCode errorCode, Object returnValue, Command command) {
                    readerInfoStatusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum());
                }
            }));
        }
    }

    /**
     * Last step of the info chain; it reports the fully built readerInfo.
     */
    public void getKsn(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.getKsn(new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object returnValue) {
                    readerInfo.createKsn(returnValue);
                    readerInfoStatusTransactionHandler.success(readerInfo);
                }

                @Override
                public void error(ErrorCode errorCode, Object returnValue, Command command) {
                    readerInfoStatusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum());
                }
            }));
        }
    }

    /**
     * Both lists are checked element by element with AidValidator. If either list fails,
     * AIDS_LOADING is reported and the reader is not contacted. Every reader error is also
     * reported as AIDS_LOADING, whatever its code.
     */
    @Override
    public void writeAids(List<ApplicationId> listContact, List<ApplicationId> listContactless,
                          final ApplicationIdComponents applicationIdComponents, final StatusTransactionHandler statusTransactionHandler) {
        if (!statusConnect) {
            return;
        }
        ListValidator<ApplicationId> listValidator = ListValidator.wrap(new AidValidator());
        if (!listValidator.validate(listContact) || !listValidator.validate(listContactless)) {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
            return;
        }
        // Set before conversion, so the shared AID settings follow the current contact or
        // contactless mode.
        applicationIdComponents.setReaderTypeContact(readerTypeContact);

        AidsComponentData aidsComponentData = new ConverterApplicationIdComponentsRoam().createApplicationComponents(applicationIdComponents);
        ConverterApplicationId<ApplicationIdentifier> converterApplicationId = new ConverterApplicationIdRoam();
        // Both lists use the same transaction type, country code and currency code; they differ
        // only in AppIdType.
        List<ApplicationIdentifier> listContactApplication = converterApplicationId.createApplicationIdList(listContact, applicationIdComponents.getTransactionType(),
                applicationIdComponents.getCountryCode(), applicationIdComponents.getCurrencyCode(),
                AppIdType.CONTACT);
        List<ApplicationIdentifier> listContactlessApplication = converterApplicationId.createApplicationIdList(listContactless, applicationIdComponents.getTransactionType(),
                applicationIdComponents.getCountryCode(), applicationIdComponents.getCurrencyCode(), AppIdType.CONTACTLESS);

        controllerRoam.writeAidList(listContactApplication, listContactlessApplication, aidsComponentData, new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object returnValue) {
                statusTransactionHandler.success();
            }

            @Override
            public void error(ErrorCode errorCode, Object returnValue, Command command) {
                statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
            }
        }));
    }


    /**
     * Invalid keys are reported as PUBLIC_KEY_LOADING without contacting the reader.
     */
    @Override
    public void writePublicKeys(List<PublicKey> listPublicKey, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (!statusConnect) {
            return;
        }
        ListValidator<PublicKey> listValidator = ListValidator.wrap(new PublicKeyValidator());
        if (!listValidator.validate(listPublicKey)) {
            statusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
            return;
        }
        ConverterPublicKeyRoam converterPublicKeyRoam = new ConverterPublicKeyRoam();
        List<com.example.dmitry.roamlib.external.PublicKey> listPublicKeyAllReader = converterPublicKeyRoam.createPublicKeyList(listPublicKey);
        controllerRoam.writePublicKey(listPublicKeyAllReader, new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object returnValue) {
                // A success callback that carries a value is treated as a failure message. The
                // text is recorded in the inherited parserError and passed to exception(); only a
                // null value counts as success.
                if (returnValue == null) {
                    statusTransactionHandler.success();
                } else {
                    parserError.add(returnValue.toString());
                    statusTransactionHandler.exception(returnValue.toString());
                }
            }

            @Override
            public void error(ErrorCode errorCode, Object returnValue, Command command) {
                statusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
            }
        }));
    }

    /**
     * TMPK and TPK are written through their own helpers. The other listed types are logged and
     * reported as MKSK_KEY_FAILURE, and any other type throws IllegalArgumentException. The
     * helpers do nothing when disconnected, so in that case no handler is called.
     */
    @Override
    public void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        switch (terminalKeyData.getType()) {
            case TMPK:
                writeTmk(terminalKeyData.getKey(), terminalKeyData.getKcv(), statusTransactionHandler);
                break;
            case TPK:
                writeTpk(terminalKeyData.getKey(), terminalKeyData.getKcv(), statusTransactionHandler);
                break;
            case TLK:
            case TMAK:
            case TMDK:
            case TAK:
            case TDK:
                Logger.e("Unsupported key type (%s) for cardreader", terminalKeyData.getType());
                statusTransactionHandler.error(AllReaderError.MKSK_KEY_FAILURE);
                break;
            default:
                throw new IllegalArgumentException("Unsupported key type for this reader");
        }
    }

    /**
     * Every reader error is reported as TPK_ACCESS.
     */
    private void writeTpk(String key, String kcv, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.writeTpk(CreateObjects.createTpk(key, kcv), new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object returnValue) {
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object returnValue, Command command) {
                    statusTransactionHandler.error(AllReaderError.TPK_ACCESS);
                }
            }));
        }
    }

    private void writeTmk(String key, String kcv, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.writeTmk(CreateObjects.createTmk(key, kcv), new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object returnValue) {
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object returnValue, Command command) {
                    // The failure is reported through exception() with the KCV after the prefix;
                    // for example, a KCV of "1A2B3C" gives "tmk-1A2B3C".
                    statusTransactionHandler.exception(constKcv + kcv);
                }
            }));
        }
    }

    /**
     * readerTypeContact changes only when the reader answers. A failed switch leaves CONTACT,
     * which the next card read and AID write will use.
     */
    @Override
    public void enableContactLess(final StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.enableContactLess(new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object returnValue) {
                    readerTypeContact = ReaderTypeContact.CONTACT_LESS;
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object returnValue, Command command) {
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum());
                }
            }));
        }
    }

    /**
     * Success and failure both leave the reader type as CONTACT.
     */
    @Override
    public void disableContactLess(final StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            controllerRoam.disableContactLess(new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object returnValue) {
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object returnValue, Command command) {
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum());
                }
            }));
        }
    }

    @Override
    public void installFirmWare(byte[] firmware, final StatusTransactionHandler statusTransactionHandler) {
        // The helper object is built even when disconnected, but its path is only requested when a
        // command will actually be sent.
        CreatePathFirmWare createPathFirmWare = new CreatePathFirmWare(context, firmware);
        if (statusConnect) {
            controllerRoam.installFirmWare(createPathFirmWare.createPath(), new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object returnValue) {
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object returnValue, Command command) {
                    statusTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
                }
            }));
        }
    }

    /**
     * Builds the magnetic-stripe PIN request from the parser and transaction components. Success
     * records PIN as the CVM outcome and reports success(null). Failure records CVM_FAIL, stops
     * the reader command, then reports the converted error to the inherited handler.
     */
    private void requestPinForMagnetic(final ParserComponents parserComponents) {
        PinCodeMagneticData pinCodeMagneticData = new ParserMagneticTransactionDataBuilderRoam().build(parserComponents, transactionComponents);
        controllerRoam.requestPinForMagnetic(pinCodeMagneticData, this, new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
            @Override
            public void success(Object returnValue) {
                state.setOutcomeCvm(OutcomeCvm.PIN);
                cardDataStatusTransactionHandler.success(null);
            }

            @Override
            public void error(ErrorCode errorCode, Object returnValue, Command command) {
                state.setOutcomeCvm(OutcomeCvm.CVM_FAIL);
                CardReaderRoam.this.completeTransaction(false,
                        () -> CardReaderRoam.this.cardDataStatusTransactionHandler.error(new ErrorEnumRoamBuilder().create(errorCode, command).convertToAllReaderEnum()));
            }
        }));
    }

    /**
     * A PIN is requested only when the terminal profile explicitly requires online PIN. A null
     * transactionComponents or a null profile counts as not required, and the transaction goes
     * online without a PIN.
     */
    protected void requestPinForMagneticOrGoOnline(final ParserComponents parserComponents,
                                                   final CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        if (!statusConnect) {
            return;
        }
        boolean isRequiredOnlinePin = transactionComponents != null && transactionComponents.getTerminalProfileData() != null
                && transactionComponents.getTerminalProfileData().isRequiredOnlinePin();

        if (isRequiredOnlinePin) {
            requestPinForMagnetic(parserComponents);
        } else {
            onlineVerificationResult(null, true);
        }
    }

    /**
     * Ends the current reader command. waitReaderHandler.onOperationContinue runs on success, on
     * error, or at once when disconnected, so the caller's continuation always runs and
     * waitReaderHandler must not be null.
     */
    public void stopCommand(final StatusTransactionHandler statusTransactionHandler, final WaitReaderHandler waitReaderHandler) {
        if (statusConnect) {
            RoamStatusRoamCallbackHandlerConverter converter = new RoamStatusRoamCallbackHandlerConverter();
            StatusRoamTransactionHandler statusTransactionCallbackHandler = converter.convert(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object returnValue) {
                    waitReaderHandler.onOperationContinue();
                }

                @Override
                public void error(ErrorCode errorCode, Object returnValue, Command command) {
                    waitReaderHandler.onOperationContinue();
                }
            });
            controllerRoam.stopCommand(statusTransactionCallbackHandler);
        } else {
            waitReaderHandler.onOperationContinue();
        }
    }

    /**
     * Implemented as stopCommand, so error paths that wrap their reporting here always report
     * after the reader has answered or straight away when disconnected.
     */
    @Override
    public void completeTransaction(boolean checkOutcomeCvm, final WaitReaderHandler _handler) {
        stopCommand(null, _handler);
    }

    @Override
    public void disconnect() {
        if (statusConnect) {
            controllerRoam.disconnect();
        }
    }

    /**
     * The base class handles the name first; the name is then mapped back to the Roam device it
     * was built from.
     */
    @Override
    public void selectedReader(String readerName) {
        super.selectedReader(readerName);
        selectReaderService(readerName);
    }

    /**
     * The name must be one of the strings produced by viewRoamDeviceOfList.
     */
    protected void selectReaderService(String readerName) {
        if (deviceSelectionService != null) {
            controllerRoam.onReaderSelected(deviceSelectionService.getObject(readerName));
        }
    }

    /**
     * Looks up the Roam identifier by the AID's full identifier string, the same form used for the
     * selection list.
     */
    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationId) {
        if (aidSelectionService != null && statusConnect) {
            controllerRoam.onApplicationIdentifierSelected(aidSelectionService.getObject(applicationId.getFullApplicationId()));
        }
    }

    /**
     * Next step after the card data has been parsed, chosen by card type. Contact EMV sends parser
     * data to the reader, possibly with changed terminal capabilities. Magnetic stripe asks for a
     * PIN or goes online. Contactless track goes online directly. For any other card type nothing
     * happens.
     */
    @Override
    public void setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        ParserData parserData = new ParserCommonTransactionDataBuilderRoam().build(parserComponents, transactionComponents);
        if (cardData.getCardType() == CardTransType.CONTACT_EMV) {
            String terminalCapabilities = transactionComponents.getTerminalCapabilities();
            parserData = mutationTerminalCapabilitiesInTransactionData(parserData, terminalCapabilities, cardDataRoam);

            controllerRoam.parserOfData(parserData);
        } else if (cardData.getCardType() == CardTransType.MAGNETIC_STRIPE) {
            requestPinForMagneticOrGoOnline(parserComponents, cardDataStatusTransactionHandler);
        } else if (cardData.getCardType() == CardTransType.CONTACTLESS_TRACK) {
            onlineVerificationResult(null, true);
        } else if (cardData.getCardType() == CardTransType.CONTACTLESS_EMV) {
            // Contactless EMV has no separate reader step here. The stored parameters are run
            // through the same handler the reader would call, as a COMPLETE result.
            setRoamOnlineVerificationResult(cardDataRoam, TypeComplete.COMPLETE);
        }
    }

    /**
     * Applies the host's answer. The payment data is built from the verification components and
     * the stored authorization response code. Refunds, cancels and all contactless cards then
     * finish locally. Contact payments either finish locally or have the answer sent to the
     * reader.
     */
    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        ConverterVerificationComponentsRoam converterVerificationComponentsRoam = new ConverterVerificationComponentsRoam();
        AuthorizationResponseCode autorisationRespnseCode = AuthorizationResponseCode.getByAsciiValue((String) cardDataRoam.get(Parameter.AuthorizationResponseCode));
        PaymentData paymentData = converterVerificationComponentsRoam.createPaymentComponents(verificationComponents, autorisationRespnseCode);
        paymentData.setTypeCardTransRoam(TypeCardTransRoam.UNNOUN);
        Logger.i("%s | ARPC = %s", verificationComponents.toString(), cardDataRoam.get(Parameter.AuthorizationResponseCode));
        // Stored for setRoamCompleteTransactionData, where it forces a completion whatever the
        // reader reports.
        configuration.setSkipCompleteTransaction(verificationComponents.isSkipCompleteTransaction());
        // An unavailable host marks the transaction for offline completion; later steps read this
        // flag from state.
        if (verificationComponents.getHostAnswerResult() == HostAnswerResult.UNAVAILABLE) {
            state.offlineTransactionCompletion();
        }
        if (cardData.getCardType() == CardTransType.CONTACTLESS_EMV) {
            paymentData.setTypeCardTransRoam(TypeCardTransRoam.CONTACTLESS_EMV);
        }
        if (statusConnect) {
            // initDefaultTlv lets subclasses adjust the components. Its result drives the checks
            // below, while paymentData was built from the original components.
            VerificationComponents verificationData = initDefaultTlv(verificationComponents);
            // These transactions are finished here without a second exchange with the reader. A
            // host DECLINE gives a decline and anything else a completion, both with NO_REQUIRES.
            if ((typeTransRoam != null && typeTransRoam == TypeTransRoam.REFUND)
                    || typeTransRoam == TypeTransRoam.CANCEL
                    || cardData.getCardType() == CardTransType.CONTACTLESS_EMV
                    || cardData.getCardType() == CardTransType.CONTACTLESS_TRACK) {
                if (verificationData.getHostAnswerResult() == HostAnswerResult.DECLINE) {
                    declineTransactionData(new CompletionTransactionData.Builder(state)
                            .completeAction(CompleteAction.NO_REQUIRES).build());
                } else {
                    completeTransactionData(new CompletionTransactionData.Builder(state)
                            .completeAction(CompleteAction.NO_REQUIRES).build());
                }
                return;
            }

            // A TLV of "ff" from the host (any letter case) or an offline-completion flag ends the
            // transaction locally, unless the host declined or was unavailable. For example, an
            // UNAVAILABLE answer on a contact payment sets the offline flag above but fails this
            // test, so the payment data is still sent to the reader.
            if (("ff".equalsIgnoreCase(verificationData.getTlv()) || state.isOfflineTransactionCompletion())
                    && verificationData.getHostAnswerResult() != HostAnswerResult.DECLINE
                    && verificationData.getHostAnswerResult() != HostAnswerResult.UNAVAILABLE) {
                completeTransactionData(new CompletionTransactionData.Builder(state)
                        .completeAction(CompleteAction.NO_REQUIRES).build());
                return;
            }

            controllerRoam.sendTLVinReader(paymentData);
        }
    }

    /**
     * The three connection callbacks forward to the generic base events unchanged.
     */
    @Override
    public void onRoamConnected() {
        onReaderConnected();
    }

    @Override
    public void onRoamDisconnected() {
        onReaderDisconnected();
    }

    @Override
    public void onRoamError() {
        onReaderError();
    }

    /**
     * Empty: this callback changes no state and notifies no handler.
     */
    @Override
    public void onRoamICCErrorSwipeCard() {
    }

    /**
     * The three card prompts below are forwarded as generic interaction statuses.
     */
    @Override
    public void onRoamPleaseInsertCard() {
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.PRESENT_CARD);
    }

    @Override
    public void onRoamPleaseRemoveCard() {
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.REMOVE_CARD);
    }

    @Override
    public void onRoamCardInserted() {
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.CARD_PRESENTED);
    }

    @Override
    public void onContactlessFailsAndForwardContact() {

    }

    /**
     * The cancel is reported straight away as USER_CANCELLED, without stopping the reader command
     * first as the error paths do.
     */
    @Override
    public void onRoamCardHolderPressedCancelKey() {
        Logger.i("onRoamCardHolderPressedCancelKey");
        cardDataStatusTransactionHandler.error(AllReaderError.USER_CANCELLED);
    }

    /**
     * In SIMPLE mode the map becomes common card data, using the configured BIN ranges and PAN
     * mask settings, and no payment step follows. In FULL mode the payment flow continues.
     */
    @Override
    public void setRoamParserData(Map<Parameter, Object> mapParser, TypeComplete typeComplete) {
        if (cardReadingType == CardReadingType.SIMPLE) {
            CommonCardDataRoam commonCardDataRoam = new CommonCardDataRoam(transactionComponents.getBinRangePaymentSystemDataList(), transactionComponents.getMaskPanConfigurationData());
            commonCardDataRoam.createWithObject(mapParser);
            onReceiveCommonCardData(commonCardDataRoam);
        } else {
            setFullRoamParserData(mapParser, typeComplete);
        }
    }

    /**
     * The normalized map replaces cardDataRoam entirely. A chip card whose TVR fails the offline
     * check raises a reader error, but the flow below still runs.
     */
    private void setFullRoamParserData(Map<Parameter, Object> mapParser, TypeComplete typeComplete) {
        Map<Parameter, Object> editMapParser = UpdateObject.editMapParameters(mapParser);
        cardDataRoam = editMapParser;
        if (cardDataRoam != null && CardTypeVerivication.isRoamChipCard(cardDataRoam.get(Parameter.CardType)) &&
                isTerminalVerificationFailed(cardDataRoam.get(Parameter.TerminalVerificationResults))) {
            onRoamError();
            Logger.e("setRoamParserData - error");
        }

        // A DECLINE from the reader ends the transaction, except for a contactless refund, which
        // still goes on to card-read handling. For example, a contactless card on a REFUND with
        // DECLINE still reaches handleCardReadEvent.
        if (typeComplete == TypeComplete.DECLINE &&
                !isContactlessRefund(editMapParser)) {
            declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
            Logger.w("setRoamParserData - decline");
        } else {
            handleCardReadEvent(cardDataRoam, null);
            Logger.i("setRoamParserData - approved");
        }
    }

    /**
     * True only for a non-null map whose card type is contactless while the current transaction is
     * a refund.
     */
    private boolean isContactlessRefund(Map<Parameter, Object> mapParser) {
        return mapParser != null && CardTypeVerivication.isContactlessCard(mapParser.get(Parameter.CardType)) && typeTransRoam == TypeTransRoam.REFUND;
    }

    /**
     * Called after the first GENERATE AC. New values are merged into cardDataRoam, while cardData
     * is rebuilt from the new map only, and cardData's CVM outcome is copied into state. REFUND
     * goes to the refund handler; CANCEL and every other type share the payment handler.
     */
    @Override
    public void setRoamOnlineVerificationResult(Map<Parameter, Object> mapParser, TypeComplete typeComplete) {
        Map<Parameter, Object> editMapParser = UpdateObject.editMapParameters(mapParser);
        cardDataRoam = UpdateObject.updateMapParameters(cardDataRoam, editMapParser);
        buildCardData(editMapParser);
        state.firstGenerateAcCompleted();
        state.setOutcomeCvm(cardData.getOutcomeCvm());
        switch (typeTransRoam) {
            case REFUND:
                handleRefundAfterFirstGenerateAC(editMapParser, typeComplete);
                break;
            case CANCEL:
            default:
                handlePaymentAfterFirstGenerateAC(editMapParser, typeComplete);
        }
        Logger.i("setRoamOnlineVerificationResult - main");
    }

    /**
     * Refunds always go online with the stored parameters, whatever the reader reported.
     */
    private void handleRefundAfterFirstGenerateAC(Map<Parameter, Object> mapParser, TypeComplete typeComplete) {
        cardDataRoam = mutationTerminalCapabilitiesInMap(cardDataRoam);
        onlineVerificationResult(cardDataRoam, true);
        Logger.i("setRoamOnlineVerificationResult - approved");
    }

    /**
     * Decides between going online and finishing offline. A TC cryptogram marks offline
     * completion. CryptogramCalculator derives an authorization response code from the TVR, the
     * cryptogram type and the presence of signed dynamic data.
     */
    private void handlePaymentAfterFirstGenerateAC(Map<Parameter, Object> mapParser, TypeComplete typeComplete) {
        if (mapParser != null) {
            String terminalVerificationResult = (String) mapParser.get(Parameter.TerminalVerificationResults);
            CryptogramInformationData cryptogramInformationData = CryptogramInformationData.getByHexValue((String) mapParser.get(Parameter.CryptogramInformationData));
            if (cryptogramInformationData == CryptogramInformationData.TC) {
                state.offlineTransactionCompletion();
            }
            String signedDynamicData = (String) mapParser.get(Parameter.SignedDynamicApplicationData);
            boolean isSda = EmptyUtil.notEmpty(signedDynamicData);

            Logger.d("SignedDynamicApplicationData: %s", signedDynamicData);

            CryptogramCalculator cryptogramCalculator = new CryptogramCalculator(terminalVerificationResult, cryptogramInformationData, isSda);
            AuthorizationResponseCode authResponseCode = cryptogramCalculator.calculateAuthorisationResponseCode();
            if (authResponseCode != null) {
                // Only OfflineDeclined is acted on here: it marks offline completion and sends tag
                // 8A with that code's hex value to the reader, then returns. Any other code, or
                // null, falls through.
                switch (authResponseCode) {
                    case OfflineDeclined:
                        state.offlineTransactionCompletion();
                        PaymentData paymentData = new PaymentData();
                        paymentData.setTlvTags(new HashMap<String, String>() {{
                            put("8A", authResponseCode.getHexValue());
                        }});
                        controllerRoam.sendTLVinReader(paymentData);
                        return;
                }
            }
        }
        // Goes online only when the reader did not decline, the offline verification checks did
        // not reject a main chip card, and offline completion is not flagged. Otherwise the stored
        // response code is set to OfflineDeclined for DECLINE and to OfflineApproved for any other
        // result, and the transaction ends through declineTransactionData. For example, a TC
        // cryptogram with COMPLETE takes that second path with OfflineApproved.
        if (typeComplete != TypeComplete.DECLINE &&
                (cardData == null ||
                        !CardTypeVerivication.isMainChipCard(cardData.getCardType()) ||
                        !isDeclineTransactionOnTheStepVerification(mapParser)) &&
                !state.isOfflineTransactionCompletion()) {
            cardDataRoam = mutationTerminalCapabilitiesInMap(cardDataRoam);
            onlineVerificationResult(cardDataRoam, true);
            Logger.d("setRoamOnlineVerificationResult - approved");
        } else {
            cardDataRoam = UpdateObject.updateMapParameters(cardDataRoam, new HashMap<Parameter, Object>() {{
                put(Parameter.AuthorizationResponseCode, typeComplete == TypeComplete.DECLINE ? AuthorizationResponseCode.OfflineDeclined.getAsciiName() : AuthorizationResponseCode.OfflineApproved.getAsciiName());
            }});
            state.offlineTransactionCompletion();
            declineTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.NO_REQUIRES).tlv(tlvBuilder.createTlv(cardDataRoam)).build());
            Logger.w("setRoamOnlineVerificationResult - decline");
        }
    }

    /**
     * True when any of the three offline checks fails. All three are false when offline mode is
     * off.
     */
    private boolean isDeclineTransactionOnTheStepVerification(Map<Parameter, Object> mapParser) {
        return isTerminalVerificationFailed(mapParser.get(Parameter.TerminalVerificationResults)) ||
                isIssuerActionCodeFailed(mapParser.get(Parameter.IssuerActionCodeDenial)) ||
                isNotSupportedTerminalRiskManagment(mapParser.get(Parameter.ApplicationInterchangeProfile));
    }

    /**
     * Final reader result after the second GENERATE AC. The library's completion action is
     * converted and the TLV is built from the normalized map. A COMPLETE result, or the skip flag
     * set from the host answer, gives a completion; this test comes first, so the skip flag wins
     * over a DECLINE. A typeComplete other than COMPLETE, DECLINE or ADVICE_REQUIRED reports
     * nothing.
     */
    @Override
    public void setRoamCompleteTransactionData(Map<Parameter, Object> mapParser, TypeComplete typeComplete, com.example.dmitry.roamlib.enums.CompleteAction completeAction) {
        Map<Parameter, Object> editMapParser = UpdateObject.editMapParameters(mapParser);
        CompleteAction convertCompletionAction = new ConverterCompletionActionRoam().forward(completeAction);
        String tlv = tlvBuilder.createTlv(editMapParser);
        state.secondGenerateAcCompleted();
        if (typeComplete == TypeComplete.COMPLETE || configuration.isSkipCompleteTransaction()) {
            completeTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(convertCompletionAction).tlv(tlv).build());
        } else if (typeComplete == TypeComplete.DECLINE) {
            // Offline-completed declines replace the reader's action with NO_REQUIRES.
            if (state.isOfflineTransactionCompletion()) {
                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).tlv(tlv).build());
            } else {
                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(convertCompletionAction).tlv(tlv).build());
            }
        } else if (typeComplete == TypeComplete.ADVICE_REQUIRED) {
            adviceRequiredTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(convertCompletionAction).tlv(tlv).build());
        }
    }

    /**
     * Hook for subclasses; the base version returns the same object unchanged.
     */
    protected VerificationComponents initDefaultTlv(VerificationComponents verificationComponents) {
        return verificationComponents;
    }

    /**
     * Each new list replaces the previous service; its display strings are what selectedReader
     * later receives.
     */
    @Override
    public void viewRoamDeviceOfList(List<Device> deviceList) {
        deviceSelectionService = new DeviceSelectionServiceRoam(deviceList, new RoamDeviceStringConverter());
        viewDeviceOfList(deviceSelectionService.getSelectionList());
    }

    /**
     * Each new list replaces the previous service; its display strings are shown for selection and
     * matched in selectedApplicationIdentifier.
     */
    @Override
    public void viewRoamApplicationIdentifierOfList(List<ApplicationIdentifier> applicationIdentifierList) {
        aidSelectionService = new AidSelectionServiceRoam(applicationIdentifierList, new RoamApplicationIdentifierStringConverter());
        viewApplicationIdentifierOfList(aidSelectionService.getSelectionList());
    }

    /**
     * Applies only in offline mode; a missing value counts as not failed. The value is analysed as
     * its toString() form.
     */
    private boolean isTerminalVerificationFailed(Object terminalVerificationResult) {
        return isOffline && terminalVerificationResult != null &&
                TerminalVerificationAnalyzer.isCardVerificationResultFailed(terminalVerificationResult.toString());
    }

    /**
     * Same rules as the TVR check, applied to the Issuer Action Code - Denial value.
     */
    private boolean isIssuerActionCodeFailed(Object terminalVerificationResult) {
        return isOffline && terminalVerificationResult != null &&
                TerminalVerificationAnalyzer.isIssuerActionCodeFailed(terminalVerificationResult.toString());
    }

    /**
     * Same rules, applied to the Application Interchange Profile.
     */
    private boolean isNotSupportedTerminalRiskManagment(Object applicationInterchangeProfile) {
        return isOffline && applicationInterchangeProfile != null &&
                TerminalVerificationAnalyzer.isNotSupportedTerminalRiskManagment(applicationInterchangeProfile.toString());
    }

    /**
     * True only in offline mode with both values present, when the analyzer reports a CDA failure.
     */
    private boolean isCDAfailed(Object arqc, Object terminalVerificationResult) {
        return isOffline && arqc != null && terminalVerificationResult != null &&
                TerminalVerificationAnalyzer.isCdaFailed(arqc.toString(), terminalVerificationResult.toString());
    }

    /**
     * Rebuilds the transaction data from the current components and sets the contactless
     * transaction limit string to eight zeros. It then restarts reading with the inherited card
     * data handler.
     */
    private void resetTransaction() {
        TransactionData transactionData = new ConverterTransactionComponentsRoam().createTransactionComponents(transactionComponents);
        Limit limit = transactionData.getLimit();
        limit.setContactlessTransactionLimit("00000000");
        transactionData.setLimit(limit);
        readCardDataRoam(cardDataStatusTransactionHandler, transactionData);
    }

    /**
     * Uses the Visa test-case rule only when that rule exists and the card map holds a PAN;
     * otherwise the parser data is returned unchanged. The map parameter hides the cardData field
     * here.
     */
    private ParserData mutationTerminalCapabilitiesInTransactionData(ParserData parserData, String terminalCapabilities, Map<Parameter, Object> cardData) {
        if (testCases != null && testCases.getTestCaseVisa23Instruction() != null) {
            if (cardData != null && cardData.get(Parameter.PAN) != null) {
                String pan = cardData.get(Parameter.PAN).toString();
                return testCases.getTestCaseVisa23Instruction().mutationTerminalCapabilitiesInTransactionData(parserData, terminalCapabilities, pan);
            }
        }
        return parserData;
    }

    /**
     * Same conditions as the ParserData version; otherwise the same map is returned.
     */
    private Map<Parameter, Object> mutationTerminalCapabilitiesInMap(Map<Parameter, Object> cardData) {
        if (testCases != null && testCases.getTestCaseVisa23Instruction() != null) {
            if (cardData != null && cardData.get(Parameter.PAN) != null) {
                String pan = cardData.get(Parameter.PAN).toString();
                return testCases.getTestCaseVisa23Instruction().mutationTerminalCapabilitiesInMap(cardData, pan);
            }
        }
        return cardData;
    }

    /**
     * The fixed set of six transaction types this reader accepts.
     */
    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        return new TransactionType[]{TransactionType.INCOMING, TransactionType.INCOMING_REFUND, TransactionType.EXPENSE, TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL, TransactionType.REVERSAL_OF_LAST};
    }

    /**
     * Called at the start of every full read, so each read gets a new card data object for the
     * given contactless mode.
     */
    protected abstract CardDataRoam createCardDataRoam(ContactlessMode contactlessMode);

}
