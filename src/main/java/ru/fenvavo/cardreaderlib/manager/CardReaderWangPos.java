/*
 * Connects the generic CardReader base class to a card controller library, turning each base-class
 * request into a controller call and each controller callback into a base-class event or a handler
 * result. Most requests that expect an answer store their handler in receiverHolder and call the
 * controller only while statusConnect is true; the matching callback later reads that handler back
 * and answers it. A payment runs startCardReading, then the EMV or swipe callback into
 * handleCardReadEvent, then setCardDataProcessResultWithAdditionalSettings to proceed, an online
 * round trip that records verificationComponents, and finally a completed, declined or error
 * callback. Those end callbacks clear the stored host answer so the next transaction starts
 * without it.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m4bank.ru.wangposlib.WangPosCardController;
import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;
import m4bank.ru.wangposlib.dto.ErrorData;
import m4bank.ru.wangposlib.dto.InformationResultData;
import m4bank.ru.wangposlib.dto.InputTransactionData;
import m4bank.ru.wangposlib.dto.MessageButtonDto;
import m4bank.ru.wangposlib.dto.PinCodeDto;
import m4bank.ru.wangposlib.dto.PublicKeyWangPos;
import m4bank.ru.wangposlib.dto.ReadCardData;
import m4bank.ru.wangposlib.enums.OperationStatus;
import m4bank.ru.wangposlib.handlers.TransactionProceedCallbackHandler;
import m4bank.ru.wangposlib.mac.EncryptedHashesContainer;
import m4bank.ru.wangposlib.receiver.external.ExternalWangposCallbackReceiver;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.VendorInformationType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumWangPos;
import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.WangPosStopCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.converters.WangPosStopCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.converters.WangPosTransactionProceedCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataWangPos;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.data.EncryptedHashesContainerWangPosConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard.WangposButtonKeyboardConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard.WangposMessageButtonConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction.WangPosTransactionTlvBuilder;
import ru.fenvavo.cardreaderlib.readers.wangpos.ReceiverHolder;
import ru.fenvavo.cardreaderlib.readers.wangpos.TransactionCardData;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.cardreaderlib.util.validator.PublicKeyValidator;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * The class implements the controller's callback interface, so the controller reports every result
 * to this one object. TransactionCardData is the card-data type this class hands to the base class
 * for card reads and for online verification.
 */
public class CardReaderWangPos extends CardReader<TransactionCardData> implements ExternalWangposCallbackReceiver {

    /**
     * Created with the object and bound to it in the constructor through init, with this object as
     * the receiver. All callbacks below arrive from this controller.
     */
    private WangPosCardController wangPosCardController = new WangPosCardController();
    /**
     * Stays null until startCardReading runs and is replaced with a fresh instance on every read.
     * The EMV, swipe and online callbacks fill it in piece by piece, so they depend on a read
     * having been started first.
     */
    private TransactionCardData transactionCardData;
    /**
     * Holds one handler slot per kind of request so an asynchronous callback can answer the
     * caller. A second request of the same kind stores its handler in the same slot, replacing the
     * first one's handler before that answer arrives.
     */
    private ReceiverHolder receiverHolder = new ReceiverHolder();
    /**
     * Host answer from the last setOnlineVerificationResult call. onTransactionDeclined reads it
     * to decide on a reversal, and the completed, declined and both error callbacks reset it to
     * null so it does not carry over into the next transaction.
     */
    private VerificationComponents verificationComponents;

    /**
     * Case-insensitive patterns, one per vendor field. The (?i) flag with .* on both sides means
     * any brand containing Android in any case matches, and any model containing wpos anywhere
     * matches, for example a model string of WPOS-3.
     */
    public static final Map<VendorInformationType, String> VendorCheckPatterns = new HashMap<VendorInformationType, String>() {{
        put(VendorInformationType.BRAND, "(?i).*Android.*");
        put(VendorInformationType.MODEL, "(?i).*wpos.*");
    }};

    /**
     * Private so that construction goes through newInstance. The controller is bound first.
     * virtualPinPad is set to true, which fits the pin-pad button and keyboard callbacks this
     * class forwards, and isSupportReversal is set for the base class.
     */
    private CardReaderWangPos(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        wangPosCardController.init(context, this);
        virtualPinPad = true;
        // The base class uses this builder to produce transaction TLV for this reader type.
        tlvBuilder = new WangPosTransactionTlvBuilder();
        isSupportReversal = true;
    }

    /**
     * Создание экземпляра ридера для читалок wangpos
     *
     * @param context                   - Context приложения
     * @param cardReaderConnectionHandler - коллбек подключения
     * @return CardReaderWangPos
     */
    public static CardReaderWangPos newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        return new CardReaderWangPos(context, cardReaderConnectionHandler);
    }

    @Override
    public void connect() {
        super.connect();
        // No scan takes place. The base class is given a fixed one-entry list holding the name
        // WangPos-3.
        List<String> manualReadersList = new ArrayList<>();
        manualReadersList.add("WangPos-3");
        viewDeviceOfList(manualReadersList);
    }

    @Override
    public void disconnect() {
        // The disconnect is reported only after the controller confirms it has stopped, so
        // onReaderDisconnected runs from the stop callback and not right away. The converter
        // adapts this library's stop handler to the controller's handler type.
        wangPosCardController.stop(new WangPosStopCallbackHandlerConverter().forward(new WangPosStopCallbackHandler() {
            @Override
            public void onStopped() {
                onReaderDisconnected();
            }
        }));
    }

    @Override
    public void selectedReader(String nameReader) {
        if (wangPosCardController != null) {
            // Base-class selection runs before the controller connects. The outcome arrives later
            // through onConnected, or through onConnectionError, which is treated as a disconnect.
            super.selectedReader(nameReader);
            wangPosCardController.connect();
        }
    }

    @Override
    protected void startCardReading(CardReaderProgressHandler cardDataStatusTransactionHandler) {
        // A new parser built from the configured BIN ranges and PAN mask, and a new
        // TransactionCardData, are created for every read, so values from the previous card do not
        // remain.
        cardData = new CardDataWangPos(transactionComponents.getBinRangePaymentSystemDataList(), transactionComponents.getMaskPanConfigurationData());
        transactionCardData = new TransactionCardData();
        // The contact mode last chosen by enable/disableContactLess is copied into the components
        // before conversion, so the controller's input reflects the current mode.
        transactionComponents.setReaderTypeContact(readerTypeContact);
        InputTransactionData inputTransactionData = new ConverterTransactionComponentsWangPos().createTransactionComponents(transactionComponents);
        // When disconnected the parser and card data are still reset, but no transaction starts
        // and the progress handler gets no call.
        if (statusConnect) {
            // Every fresh read starts with fallback cleared.
            cardData.setFallback(false);
            wangPosCardController.startTransaction(inputTransactionData);
        }
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // readerInfo is reset before the request so that onDeviceInformationReceived fills this
        // new object. The handler is stored even when disconnected, but then no callback ever
        // answers it.
        readerInfo = new ReaderInfoWangPos();
        receiverHolder.setReaderInfoStatusTransactionHandler(readerInfoStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.getInformation();
        }
    }

    @Override
    public void writeAids(List<ApplicationId> aidsList, List<ApplicationId> aidsContactlessList,
                          ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // When disconnected this returns before storing the handler, so the caller is never
        // answered.
        if (!statusConnect) {
            return;
        }

        receiverHolder.setStatusTransactionHandler(statusTransactionHandler);
        applicationIdComponents.setReaderTypeContact(readerTypeContact);

        // Both lists must pass the AID validator before anything is sent. If either one fails,
        // AIDS_LOADING goes straight to the handler and the controller is not called.
        if (!ListValidator.wrap(new AidValidator())
                .validate(aidsList)
                || !ListValidator.wrap(new AidValidator())
                .validate(aidsContactlessList)) {

            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
            return;
        }

        // Contact and contactless AIDs are converted with the same transaction type, country code
        // and currency code, each tagged with its AppIdType, and are joined into one list with the
        // contact entries first. The controller receives a single write, and its answer arrives in
        // onWriteApplicationIdentifiersResult.
        ConverterApplicationIdWangPos converterApplicationId = new ConverterApplicationIdWangPos();
        List<ApplicationIdentifierWangPos> applicationIdentifierWangPosList = converterApplicationId
                .createApplicationIdList(aidsList, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(),
                        applicationIdComponents.getCurrencyCode(), AppIdType.CONTACT);
        applicationIdentifierWangPosList.addAll(converterApplicationId
                .createApplicationIdList(aidsContactlessList, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(),
                        applicationIdComponents.getCurrencyCode(), AppIdType.CONTACTLESS));

        wangPosCardController.writeApplicationIdentifiers(applicationIdentifierWangPosList);
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeyList, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        if (!statusConnect) {
            return;
        }

        // The handler is stored before validation so that onWritePublicKeyResult can find it. An
        // invalid list reports PUBLIC_KEY_LOADING directly without calling the controller.
        receiverHolder.setPublicKeyStatusTransactionHandler(configurationStatusTransactionHandler);

        if (!ListValidator.wrap(new PublicKeyValidator())
                .validate(publicKeyList)) {

            configurationStatusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
            return;
        }

        List<PublicKeyWangPos> publicKeyWangPosList = new ConverterPublicKeyWangPos().createPublicKeyList(publicKeyList);
        wangPosCardController.writePublicKeys(publicKeyWangPosList);
    }

    @Override
    public void writeKey(TerminalKeyData data, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Routes by key type. TMPK, TPK, TAK and TDK each write through the controller and share
        // one handler slot. TLK, TMDK and TMAK are logged and reported as MKSK_KEY_FAILURE without
        // throwing, while any other type throws IllegalArgumentException. For example, a TMAK key
        // produces an error callback, not an exception.
        switch (data.getType()) {
            case TMPK:
                writeTmk(data.getKey(), data.getKcv(), configurationStatusTransactionHandler);
                break;
            case TPK:
                writeTpk(data.getKey(), data.getKcv(), configurationStatusTransactionHandler);
                break;
            case TAK:
                writeTak(data.getKey(), data.getKcv(), configurationStatusTransactionHandler);
                break;
            case TDK:
                writeTdk(data.getKey(), data.getKcv(), configurationStatusTransactionHandler);
                break;
            case TLK:
            case TMDK:
            case TMAK:
                Logger.e("Unsupported key type (%s) for cardreader", data.getType());
                configurationStatusTransactionHandler.error(AllReaderError.MKSK_KEY_FAILURE);
                break;
            default:
                throw new IllegalArgumentException("Unsupported key type for this reader");
        }
    }

    /**
     * All four key writers follow the same steps: store the handler in the single configuration
     * slot, then write only when connected. Results come back through onWriteTdkResult,
     * onWriteTakResult, onWriteTpkResult and onWriteTmkResult, and all four answer that one slot.
     */
    private void writeTdk(String tdk, String tdkCheckValue, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        receiverHolder.setConfigurationStatusTransactionHandler(configurationStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.writeTdk(tdk, tdkCheckValue);
        }
    }

    private void writeTak(String tak, String takCheckValue, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        receiverHolder.setConfigurationStatusTransactionHandler(configurationStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.writeTak(tak, takCheckValue);
        }
    }

    private void writeTpk(String tpk, String tpkCheckValue, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        receiverHolder.setConfigurationStatusTransactionHandler(configurationStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.writeTpk(tpk, tpkCheckValue);
        }
    }

    /**
     * Устанавливает ключ tmk (terminal master key)
     *
     * @param tmk                             - ключ
     * @param tmkCheckValue                   - контрольное значение ключа
     * @param configurationStatusTransactionHandler - коллбек завершения конфигурации
     */
    private void writeTmk(String tmk, String tmkCheckValue, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        receiverHolder.setConfigurationStatusTransactionHandler(configurationStatusTransactionHandler);
        if (statusConnect) {
            wangPosCardController.writeTmk(tmk, tmkCheckValue);
        }
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            // Only the mode field changes here. The change takes effect at the next
            // startCardReading or writeAids, which copy the mode into their components. When
            // disconnected the handler is never called.
            readerTypeContact = ReaderTypeContact.CONTACT_LESS;
            statusTransactionHandler.success();
        }
    }

    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {
        if (statusConnect) {
            // Mirror of enableContactLess that switches back to contact mode, under the same
            // connected-only rule.
            readerTypeContact = ReaderTypeContact.CONTACT;
            statusTransactionHandler.success();
        }
    }

    @Override
    public void setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        if (!statusConnect) {
            return;
        }
        // Online PIN is requested only when the terminal profile requires it and the card was not
        // read as contactless EMV. For example, a required-online-PIN profile with a contact EMV
        // card gives true, and the same profile with a contactless EMV card gives false.
        boolean isRequiredPinCode = transactionComponents.getTerminalProfileData().isRequiredOnlinePin() &&
                cardData.getCardType() != CardTransType.CONTACTLESS_EMV;

        // The PIN request carries the PAN from the parsed card data and the profile's bypass
        // permission.
        PinCodeDto pinCodeDto = new PinCodeDto.Builder()
                .pan(parserComponents.getCardData().getCardNumber())
                .pinByPass(transactionComponents.getTerminalProfileData().isPinByPassAllowed())
                .build();

        wangPosCardController.proceedTransaction(isRequiredPinCode, pinCodeDto);
    }

    /**
     * Передача необходимых сущностей в онлайн процессинг
     *
     * @param tlv                       - tlv
     * @param encryptedHashesContainer  - hash контейнер
     * @param andTransactionProceedCallbackHandler - коллбек
     */
    public void onTransactionProceed(String tlv, EncryptedHashesContainer encryptedHashesContainer,
                                     TransactionProceedCallbackHandler andTransactionProceedCallbackHandler) {
        // The controller's handler is wrapped and stored so that setOnlineVerificationResult can
        // later pass the host answer back to the controller. It has to be stored before
        // onlineVerificationResult hands the data up.
        receiverHolder.setTransactionProceedCallbackHandler(new WangPosTransactionProceedCallbackHandlerConverter()
                .backward(andTransactionProceedCallbackHandler));
        // Hashes and TLV are attached to the TransactionCardData of the current read, so
        // startCardReading must have run.
        transactionCardData.setEncryptedHashesContainer(new EncryptedHashesContainerWangPosConverter()
                .convert(encryptedHashesContainer));
        transactionCardData.setTlv(tlv);
        onlineVerificationResult(transactionCardData, true);
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        // The answer is kept even when disconnected, so onTransactionDeclined can still read the
        // host result. When connected, it is converted and given to the handler stored by
        // onTransactionProceed.
        this.verificationComponents = verificationComponents;
        if (statusConnect) {
            receiverHolder.getTransactionProceedCallbackHandler().onGetOnlineVerificationData(new ConverterVerificationComponentsWangPos()
                    .createPaymentComponents(verificationComponents, null));
        }
    }

    @Override
    public void completeTransaction(final boolean forceStopReader, final WaitReaderHandler waitReaderHandler) {
        // Completion stops the controller, and the waiting side is told to continue only after the
        // stop is confirmed.
        wangPosCardController.stop(new WangPosStopCallbackHandlerConverter().forward(new WangPosStopCallbackHandler() {
            @Override
            public void onStopped() {
                waitReaderHandler.onOperationContinue();
            }
        }));
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardData buttonKeyboardData) {
        if (statusConnect) {
            // The caller's button layout is converted to the controller's format and sent only
            // when connected.
            wangPosCardController.addPinPadButtons(new WangposButtonKeyboardConverter().create(buttonKeyboardData));
        }
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        if (statusConnect) {
            // The activity is passed on to the controller so that it can listen for pin-pad clicks
            // on it.
            wangPosCardController.addPinpadClickListener(activity);
        }
    }

    //---------------------------------------------Коллбеки с ридера wang pos-----------------------------------------------

    @Override
    public void onWritePublicKeyResult(OperationStatus status, String message) {
        // Every write callback below follows one pattern: it does nothing when disconnected,
        // reports success to the stored handler, or otherwise reports a fixed error with the
        // controller's message attached. The error kind depends on the write: PUBLIC_KEY_LOADING
        // here, MKSK_KEY_FAILURE for TDK and TAK, TPK_ACCESS for TPK, UNKNOWN for TMK and
        // AIDS_LOADING for AIDs.
        if (statusConnect) {
            if (status == OperationStatus.SUCCESS) {
                receiverHolder.getPublicKeyStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface error = AllReaderError.PUBLIC_KEY_LOADING;
                error.setOtherErrorReaderDescription(message);
                receiverHolder.getPublicKeyStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteTdkResult(OperationStatus status, String message) {
        if (statusConnect) {
            if (status == OperationStatus.SUCCESS) {
                // Answers the shared configuration slot, which holds the handler from the most
                // recent key write of any type.
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface error = AllReaderError.MKSK_KEY_FAILURE;
                error.setOtherErrorReaderDescription(message);
                receiverHolder.getConfigurationStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteTakResult(OperationStatus status, String message) {
        if (statusConnect) {
            if (status == OperationStatus.SUCCESS) {
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface error = AllReaderError.MKSK_KEY_FAILURE;
                error.setOtherErrorReaderDescription(message);
                receiverHolder.getConfigurationStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteTpkResult(OperationStatus status, String message) {
        if (statusConnect) {
            if (status == OperationStatus.SUCCESS) {
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface error = AllReaderError.TPK_ACCESS;
                error.setOtherErrorReaderDescription(message);
                receiverHolder.getConfigurationStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteTmkResult(OperationStatus status, String message) {
        if (statusConnect) {
            if (status == OperationStatus.SUCCESS) {
                receiverHolder.getConfigurationStatusTransactionHandler().success();
            } else {
                // A TMK failure maps to the generic UNKNOWN error, not to a key-specific one.
                ErrorEnumInterface error = AllReaderError.UNKNOWN;
                error.setOtherErrorReaderDescription(message);
                receiverHolder.getConfigurationStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onWriteApplicationIdentifiersResult(OperationStatus status, String message) {
        if (statusConnect) {
            if (status == OperationStatus.SUCCESS) {
                // Answers the handler that writeAids stored for the combined contact and
                // contactless write.
                receiverHolder.getStatusTransactionHandler().success();
            } else {
                ErrorEnumInterface error = AllReaderError.AIDS_LOADING;
                error.setOtherErrorReaderDescription(message);
                receiverHolder.getStatusTransactionHandler().error(error);
            }
        }
    }

    @Override
    public void onConnected() {
        onReaderConnected();
    }

    @Override
    public void onConnectionError(String errorCode) {
        // The error code is not passed on, so the base class sees the same event as an ordinary
        // disconnect.
        onReaderDisconnected();
    }

    @Override
    public void onDisconnected() {
        onReaderDisconnected();
    }

    @Override
    public void onDeviceInformationReceived(InformationResultData data) {
        // The serial number is taken into the readerInfo created by getCardReaderInformation,
        // which is then handed to the stored handler. Unlike most callbacks here, this one does
        // not check statusConnect.
        readerInfo.createSerialNumber(data);
        receiverHolder.getReaderInfoStatusTransactionHandler().success(readerInfo);
    }

    @Override
    public void onEmvTransactionData(String tlv, String pinBlock, boolean isPinRequired) {
        if (statusConnect) {
            try {
                // The TLV is parsed and rebuilt through TagUtils. If that throws, the error is
                // only logged and the raw string is kept, so the read still goes ahead.
                tlv = TagUtils.buildTLV(TagUtils.parseWithUniqueTags(tlv));
            } catch (Exception e) {
                Logger.e(e);
            }
            transactionCardData.setTlv(tlv);
            transactionCardData.setPinBlock(pinBlock);
            transactionCardData.setPinByPass(isPinRequired);
            // Chip data reported through this callback is always marked as contact EMV before it
            // is passed to the base class.
            transactionCardData.setCardType(CardTransType.CONTACT_EMV);
            handleCardReadEvent(transactionCardData, null);
        }
    }

    @Override
    public void onSwipedTransactionData(ReadCardData readCardData) {
        if (statusConnect) {
            // A swipe carries no PIN, so the PIN block and bypass are reset, replacing any values
            // left on the object. The KSN, encrypted track, expiry, holder name and clear PAN all
            // come from the controller's read data.
            transactionCardData.setPinBlock(null);
            transactionCardData.setPinByPass(false);
            transactionCardData.setKsn(readCardData.getKsn());
            transactionCardData.setTrack(readCardData.getEncryptedTrackData());
            transactionCardData.setCardType(CardTransType.MAGNETIC_STRIPE);
            transactionCardData.setCardExpireDate(readCardData.getCardExpireDate());
            transactionCardData.setCardholderName(readCardData.getCardHolderName());
            transactionCardData.setClearPan(readCardData.getClearCardNumber());
            handleCardReadEvent(transactionCardData, null);
        }
    }

    @Override
    public void onVerificationOnline(EncryptedHashesContainer encryptedHashesContainer, String pinBlock, boolean isPinRequired) {
        // Reuses the current read's TransactionCardData, adding the PIN block and converted hashes
        // before handing it up for online processing, just as onTransactionProceed does.
        transactionCardData.setPinBlock(pinBlock);
        transactionCardData.setEncryptedHashesContainer(new EncryptedHashesContainerWangPosConverter().convert(encryptedHashesContainer));
        onlineVerificationResult(transactionCardData, true);
    }

    @Override
    public void onPleaseInsertCard() {
        // The card prompts below map one to one onto interaction statuses for the progress
        // handler.
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.PRESENT_CARD);
    }

    @Override
    public void onPleaseRemoveCard() {
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.REMOVE_CARD);
    }

    @Override
    public void onCardInserted() {
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.CARD_INSERTED);
    }

    @Override
    public void onConnectionProcessInterrupted() {

    }

    @Override
    public void onTransactionCompleted() {
        // Clears the host answer first so a later decline cannot see it. A completed transaction
        // always reports that no further action is required.
        verificationComponents = null;
        completeTransactionData(new CompletionTransactionData.Builder(state)
                .completeAction(CompleteAction.NO_REQUIRES)
                .build());
    }

    @Override
    public void onTransactionDeclined() {
        // Read the host answer before clearing it. A decline before any online answer in this
        // transaction needs no further action. A card decline after a COMPLETE host answer asks
        // for a reversal; any other answer needs no further action.
        if (verificationComponents == null) {
            declineTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.NO_REQUIRES)
                    .build());
            return;
        }
        HostAnswerResult hostAnswerResult = verificationComponents.getHostAnswerResult();
        verificationComponents = null;
        switch (hostAnswerResult) {
            case COMPLETE:
                declineTransactionData(new CompletionTransactionData.Builder(state)
                        .completeAction(CompleteAction.REVERSAL_REQUIRED)
                        .build());
                break;
            default:
                declineTransactionData(new CompletionTransactionData.Builder(state)
                        .completeAction(CompleteAction.NO_REQUIRES)
                        .build());
                break;
        }
    }

    @Override
    public void onTransactionResultError(ErrorData errorData) {
        // Passes the reader-specific error found by code as it is. onTransactionExecutionError
        // instead converts the error to the generic kind and adds a description.
        verificationComponents = null;
        cardDataStatusTransactionHandler.error(ErrorEnumWangPos.getByCode(errorData.getErrorCode()));
    }

    @Override
    public void onCreatePinPadButtons() {
        // The pin-pad UI callbacks below are forwarded to the base class's pinCodeResponseHandler,
        // and only the button message DTO needs converting.
        pinCodeResponseHandler.onCreatePinPadButtons();
    }

    @Override
    public void onShowPinPadKeyBoard(final MessageButtonDto messageButtonDto) {
        pinCodeResponseHandler.onShowPinPadKeyBoard(new WangposMessageButtonConverter().create(messageButtonDto));
    }

    @Override
    public void onUpdateElementPin(int countEnterPin) {
        // Passes the count of PIN digits entered so far on to the UI unchanged.
        pinCodeResponseHandler.onUpdateElementPin(countEnterPin);
    }

    @Override
    public void onCloseKeyboard() {
        pinCodeResponseHandler.onCloseKeyboard();
    }

    @Override
    public void onActivityUpdateUiThread() {
        pinCodeResponseHandler.onActivityUpdateUiThread();
    }

    @Override
    public void onTransactionExecutionError(ErrorData errorData) {
        verificationComponents = null;
        ErrorEnumInterface errorReader = ErrorEnumWangPos.getByCode(errorData.getErrorCode()).convertToAllReaderError();
        // The description is attached only when the controller supplied one; otherwise the
        // converted error keeps whatever description it already had.
        if (errorData.getErrorDescription() != null) {
            errorReader.setOtherErrorReaderDescription(errorData.getErrorDescription());
        }
        cardDataStatusTransactionHandler.error(errorReader);
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Returns a new array on each call, listing six types: incoming and expense, their
        // refunds, cancel, and reversal of the last operation.
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.EXPENSE,
                TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST
        };
    }
}
