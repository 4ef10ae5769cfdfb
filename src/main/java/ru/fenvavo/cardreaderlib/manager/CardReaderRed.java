/*
 * Adapts the callbacks of a Red reader controller to the shared CardReader flow. Both readCard
 * (through startCardReading) and getCardReaderInformation begin with the same device-information
 * request. The transactionReadCard flag then decides what happens next. In reader-info mode,
 * onReceiveDeviceInformation returns the parsed reader info. In card mode, it creates fresh card
 * data and starts the card read. Card, track, completion and error callbacks then fill in cardData
 * and report through the handlers stored by the most recent operation.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.bbpos.emvswipe.EmvSwipeController;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRed;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoRed;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsRed;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsRed;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction.RedTransactionTlvBuilder;
import ru.fenvavo.redlib.RedController;
import ru.fenvavo.redlib.data.TransactionData;
import ru.fenvavo.redlib.handler.output.RedCallbackReceiver;

/**
 * Uses the Hashtable of tag/value strings as its card event payload and acts as the controller's
 * callback receiver.
 */
public class CardReaderRed extends CardReader<Hashtable<String, String>> implements RedCallbackReceiver {

    private RedController redController;
    private TransactionComponents transactionComponents;
    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;
    private boolean transactionReadCard;

    /**
     * Private so that newInstance is the only way to build one; the inherited tlvBuilder is fixed
     * to the Red TLV builder here.
     */
    private CardReaderRed(Context context, CardReaderConnectionHandler connectionHandler) {
        super(context, connectionHandler);
        tlvBuilder = new RedTransactionTlvBuilder();
    }

    public static CardReaderRed newInstance(Context context, CardReaderConnectionHandler connectionHandler) {
        CardReaderRed cardReader = new CardReaderRed(context, connectionHandler);
        // The controller is created after construction because it needs the finished reader as its
        // callback receiver.
        cardReader.redController = new RedController(context, cardReader);
        return cardReader;
    }


    /***
     * start reader connection process
     */
    @Override
    public void connect() {
        super.connect();
        // Runs the controller connect off the caller's thread; inside the anonymous class, this is
        // the new Thread object, so that object is the lock taken.
        new Thread() {
            @Override
            public void run() {
                synchronized (this) {
                    redController.connect();
                }
            }
        }.start();
    }

    /***
     * disconnect reader connection
     */
    @Override
    public void disconnect() {
        redController.disconnect();
    }


    @Override
    public void readCard(TransactionComponents transactionComponents, CardReaderResponseExternalHandler cardReaderResponseHandler, CardReaderProgressHandler cardReaderProgressHandler,
                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler, PinCodeResponseHandler pinCodeResponseHandler) {
        // Drops the handlers of any earlier operation before the base method receives the new
        // ones, so stale handlers are not called.
        clearCallbacks();
        // Kept because onReceiveDeviceInformation later needs these components to build card data
        // and the controller's TransactionData.
        this.transactionComponents = transactionComponents;
        super.readCard(transactionComponents, cardReaderResponseHandler, cardReaderProgressHandler, cardDataStatusTransactionHandler, pinCodeResponseHandler);
    }

    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        // Card reading starts with a device-info request; the flag makes
        // onReceiveDeviceInformation and the device-info/KSN error callbacks take the card-read
        // branch.
        transactionReadCard = true;
        redController.getDeviceInfo();
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        clearCallbacks();
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
        // The false flag routes the device-info result and its errors to
        // readerInfoStatusTransactionHandler.
        transactionReadCard = false;
        redController.getDeviceInfo();
    }

    @Override
    public void setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // The parser components are not used; processing goes straight on with a null verification
        // and true.
        onlineVerificationResult(null, true);
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        // Converts the host answer into the TLV string that the Red controller expects, with no
        // second component.
        String tlv = new ConverterVerificationComponentsRed().createPaymentComponents(verificationComponents, null);
        redController.setOnlineVerificationResult(tlv);
    }

    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationId) {
        // The controller receives the full AID string of the chosen application.
        redController.selectedApplicationIdentifier(applicationId.getFullApplicationId());
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRedReaderConnected() {
        onReaderConnected();
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRedReaderDisconnected() {
        onReaderDisconnected();
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRedReaderConnectionError() {
        onReaderError();
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRedInsertIccErrorCard() {
        //TODO handle this callback
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRedPleaseInsertCard() {
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.PRESENT_CARD);
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRedPleaseRemoveCard() {
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.REMOVE_CARD);
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRedCardInserted() {
        onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.CARD_PRESENTED);
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRedReceiveGetKsn(String ksn) {
        //TODO handle this callback
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onReceiveFallbackMark() {
        // cardData may still be null here, because this class only creates it once device info
        // arrives during a card read.
        if (cardData != null) {
            cardData.setFallback(true);
        }
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onReceiveDeviceInformation(Hashtable<String, String> tlvs) {
        // Reader info is rebuilt from the device TLVs on every response, whichever mode is active.
        readerInfo = new ReaderInfoRed();
        readerInfo.createReaderVersion(tlvs);
        readerInfo.createSerialNumber(tlvs);
        readerInfo.createKsn(tlvs);
        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.success(readerInfo);
        } else {
            // Each card read gets new card data with fallback reset to false, so a fallback mark
            // from an earlier read does not carry over.
            cardData = new CardDataRed(transactionComponents.getBinRangePaymentSystemDataList(), transactionComponents.getMaskPanConfigurationData());
            cardData.setFallback(false);
            // Only after device info succeeds are the stored transaction components converted and
            // the actual card read started.
            TransactionData accessoryTransactionData = new ConverterTransactionComponentsRed().createTransactionComponents(transactionComponents);
            redController.readCard(accessoryTransactionData);
        }
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRequestSelectApplication(List<String> aidList) {
        // A null or empty list is passed on as null, not as an empty list; two AID strings become
        // two ApplicationId entries, each with a null second argument.
        List<ApplicationId> applicationIdList = null;
        if (aidList != null && aidList.size() > 0) {
            applicationIdList = new ArrayList<>();
            for (String application : aidList) {
                ApplicationId applicationId = new ApplicationId(application, null);
                applicationIdList.add(applicationId);
            }
        }
        viewApplicationIdentifierOfList(applicationIdList);
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onReceiveTrackCardData(Hashtable<String, String> tlvs) {
        // Track data is tagged as magnetic stripe before the shared read handling runs on the
        // decoded tag table.
        if (cardData != null) {
            cardData.setCardType(CardTransType.MAGNETIC_STRIPE);
        }
        handleCardReadEvent(tlvs, null);
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onReceiveEmvCardData(String emvCardData) {
        if (cardData != null) {
            // The raw EMV string is kept on cardData, and it is also decoded into a tag table for
            // handleCardReadEvent.
            cardData.setTlv(emvCardData);
            cardData.setCardType(CardTransType.CONTACT_EMV);
        }
        Hashtable<String, String> tlvs = EmvSwipeController.decodeTlv(emvCardData);
        handleCardReadEvent(tlvs, null);
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onCompleteTransaction(EmvSwipeController.TransactionResult transactionResult, String tlv) {
        // APPROVED completes with ADVICE_REQUIRED and carries the device TLV. DECLINED uses
        // NO_REQUIRES without a TLV. Any other result produces no completion call.
        if (transactionResult == EmvSwipeController.TransactionResult.APPROVED) {
            CompletionTransactionData completionTransactionData =
                    new CompletionTransactionData.Builder(state).completeAction(CompleteAction.ADVICE_REQUIRED).tlv(tlv).build();
            adviceRequiredTransactionData(completionTransactionData);
        } else if (transactionResult == EmvSwipeController.TransactionResult.DECLINED) {
            CompletionTransactionData completionTransactionData =
                    new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build();
            declineTransactionData(completionTransactionData);
        }
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onErrorReadCard(String errorReadCard) {
        // The reader's error text is attached to the UNKNOWN error.
        ErrorEnumInterface errorEnum = AllReaderError.UNKNOWN;
        errorEnum.setOtherErrorReaderDescription(errorReadCard);
        // The handler may be null after clearCallbacks, for example when no card read has stored
        // one.
        if (cardDataStatusTransactionHandler != null) {
            cardDataStatusTransactionHandler.error(errorEnum);
        }
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onErrorReceiveKsn(String errorReceiveKsn) {
        ErrorEnumInterface errorEnum = AllReaderError.UNKNOWN;
        errorEnum.setOtherErrorReaderDescription(errorReceiveKsn);
        // The error goes to the handler of whichever operation set the flag last: reader info or
        // card read.
        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.error(errorEnum);
        } else {
            cardDataStatusTransactionHandler.error(errorEnum);
        }
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onErrorDeviceInformation(String errorDeviceInformation) {
        ErrorEnumInterface errorEnum = AllReaderError.UNKNOWN;
        errorEnum.setOtherErrorReaderDescription(errorDeviceInformation);
        // Same routing as the KSN error, because a device-info failure ends either a reader-info
        // request or the first step of a card read.
        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.error(errorEnum);
        } else {
            cardDataStatusTransactionHandler.error(errorEnum);
        }
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onBatteryLow(EmvSwipeController.BatteryStatus batteryStatus) {
    }

    /***
     * {@link RedCallbackReceiver} callback.
     */
    public void onRequiredOnlineVerification() {
    }


    /**
     * Called at the start of readCard and getCardReaderInformation, so only the current
     * operation's handler receives results.
     */
    private void clearCallbacks() {
        cardDataStatusTransactionHandler = null;
        readerInfoStatusTransactionHandler = null;
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Returns a new six-element array on each call.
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
