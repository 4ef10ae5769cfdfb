/*
 * Takes parsed messages from a card reader, answers the reader with commands through the
 * controller, and passes events on to the controller's callback receiver. Status reports record
 * how the card was presented, then either interrupt the transaction or are accepted and forwarded.
 * File upload splits the controller's file content into blocks and sends the next one after each
 * success acknowledgement. At completion one of four completion helpers is chosen, based on the
 * card interaction type, the transaction type and whether EMV tags were already fetched before
 * going online. A ping arms a timer that reports an error and disconnects unless device
 * information arrives first, and init() must run before completion handling because it creates the
 * helpers.
 */
package ru.fenvavo.util.spirelib;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.util.spirelib.api.dto.StartTransactionData;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.command.AcceptCommand;
import ru.fenvavo.util.spirelib.command.InterruptTransactionCommand;
import ru.fenvavo.util.spirelib.command.TerminationAcceptCommand;
import ru.fenvavo.util.spirelib.command.standby.upload.SendDataBlockCommand;
import ru.fenvavo.util.spirelib.command.standby.upload.SendFirstDataBlockCommand;
import ru.fenvavo.util.spirelib.command.transaction.SignatureVerifiedCommand;
import ru.fenvavo.util.spirelib.command.transaction.StartTransactionCommand;
import ru.fenvavo.util.spirelib.command.transaction.icc.GetEmvTagsBeforeGoOnlineCommand;
import ru.fenvavo.util.spirelib.command.transaction.icc.GetIssuerScriptsResultCommand;
import ru.fenvavo.util.spirelib.data.FileUploadResponseData;
import ru.fenvavo.util.spirelib.data.ReaderConfiguration;
import ru.fenvavo.util.spirelib.data.SignatureVerifiedResponseData;
import ru.fenvavo.util.spirelib.data.TransactionModeInitializationResponseData;
import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.data.enums.SpireReportStatusCode;
import ru.fenvavo.util.spirelib.data.etc.ControlParsedSpireResponseData;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.StandByModeInitializationResponseData;
import ru.fenvavo.util.spirelib.data.etc.StatusReportResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.BeforeGoOnlineResponseData;
import ru.fenvavo.util.spirelib.data.icc.CompleteTransactionResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetEmvTagsResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.UpdateTransactionDataResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireTransactionResult;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.util.spirelib.data.swiped.ProcessSwipedCardResponseData;
import ru.fenvavo.util.spirelib.data.swiped.enums.SpireICCFallbackMark;
import ru.fenvavo.util.spirelib.enums.SpireCardInteractionType;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireTransactionTerminationReason;
import ru.fenvavo.util.spirelib.logging.SpireLogger;
import ru.fenvavo.util.spirelib.util.ArrayUtils;

import timber.log.Timber;

public class InternalSpireCallbackHandlerImpl implements InternalSpireCallbackHandler {

    /**
     * Size of each portion the file content is split into before upload.
     */
    private static final int MAX_FILE_BLOCK_SIZE_IN_BYTES = 1024;

    /**
     * Seconds the ping timer thread sleeps before it treats a ping as unanswered.
     */
    private static final int WAITING_FOR_PING = 20;


    private final SpireController controller;


    private SpireTransactionCompletionHelper defaultTransactionCompletionHelper;

    private SpireTransactionCompletionHelper contactPaymentTransactionCompletionHelper;

    private SpireTransactionCompletionHelper contactlessRefundTransactionCompletionHelper;

    private SpireTransactionCompletionHelper contactlessPaymentTransactionCompletionHelper;

    /**
     * The helper chosen by the last onCompleteTransaction(CompleteTransactionResponseData); it is
     * null until that method picks one, and the tag-result overload relies on it being set.
     */
    private SpireTransactionCompletionHelper transactionCompletionHelper;

    /**
     * Each ping gets its own flag object, and this field points only at the newest one; the
     * volatile reference lets the reader callback see a flag installed by another thread.
     */
    private volatile AtomicBoolean pingRequest = new AtomicBoolean();

    private volatile List<byte[]> fileBlocks;

    /**
     * One-based number of the block most recently sent, advanced by each success acknowledgement;
     * it only exists after READY_TO_RECEIVE_DATA has started an upload.
     */
    private AtomicInteger currentUploadingBlockNumber;

    /**
     * True once EMV tags were received for the current transaction; it steers completion towards
     * the default helper instead of the payment-specific helpers.
     */
    private AtomicBoolean wasReceivedTagsForParserBeforeComplete = new AtomicBoolean();

    private ReaderConfiguration configuration;

    public InternalSpireCallbackHandlerImpl(SpireController controller, ReaderConfiguration configuration) {
        this.controller = controller;
        this.configuration = configuration;
    }

    @Override
    public void init() {
        wasReceivedTagsForParserBeforeComplete.set(false);
        defaultTransactionCompletionHelper = new DefaultSpireTransactionCompletionHelper(controller);
        contactPaymentTransactionCompletionHelper = new ContactPaymentSpireTransactionCompletionHelper(controller);
        contactlessRefundTransactionCompletionHelper = new ContactlessRefundSpireTransactionCompletionHelper(controller);
        contactlessPaymentTransactionCompletionHelper = new ContactlessPaymentSpireTransactionCompletionHelper(controller);
    }

    @Override
    public void onReceiveEmptyResult() {
        SpireLogger.logMessage("OnReceiveEmptyResult");
    }

    @Override
    public void onReceiveStatusReport(StatusReportResponseData statusReportData) {
        // getCode() is called on the report code, so a report without a status code fails here
        // before any handling.
        SpireLogger.logMessage("Received status report " + statusReportData.getSpireReportStatusCode() + " (" + statusReportData.getSpireReportStatusCode().getCode() + ")");
        SpireReportStatusCode spireReportStatusCode = statusReportData.getSpireReportStatusCode();

        // Runs before the abort check, so a swipe still records the MAGNETIC interaction type even
        // when the stripe is disabled and the transaction is interrupted.
        handleReportStatusCode(statusReportData);

        // An aborted code gets no AcceptCommand and no card-event callback; every other code goes
        // on to the accept check.
        if (formAbortTransactionCodesSet().contains(spireReportStatusCode)) {
            abortTransaction();
        } else {
            handleWaitingForAcceptRequest(spireReportStatusCode, statusReportData);
        }
    }

    /**
     * Records the interaction type for card events; an aborted PIN entry is turned into a
     * user-cancelled termination that reuses the report's sequence number and goes straight to the
     * receiver, with no TerminationAcceptCommand sent to the reader.
     */
    private void handleReportStatusCode(StatusReportResponseData statusReportData) {
        switch (statusReportData.getSpireReportStatusCode()) {
            case CARD_SWIPED: {
                controller.setCardInteractionType(SpireCardInteractionType.MAGNETIC);
                break;
            }
            case SMARTCARD_INSERTED: {
                controller.setCardInteractionType(SpireCardInteractionType.ICC);
                break;
            }
            case CONTACTLESS_CARD_TAPPED: {
                controller.setCardInteractionType(SpireCardInteractionType.CONTACTLESS);
                break;
            }
            case PIN_ENTRY_ABORTED: {
                Timber.d("PIN_ENTRY_ABORTED + quitTransactionMode");

                TransactionTerminationResponseData transactionTerminationResponseData =
                        new TransactionTerminationResponseData(
                                SpireMessageType.TERMINATE_TRANSACTION,
                                statusReportData.getSequenceNumber(),
                                SpireTransactionTerminationReason.USER_CANCELLED,
                                false
                        );

                controller.getSpireCallbackReceiver().onTransactionTermination(transactionTerminationResponseData);

                break;
            }
            default:
                break;
        }
    }

    /**
     * Built fresh on each report from the configuration; it is empty unless the magnetic stripe is
     * disabled, in which case only CARD_SWIPED triggers an interrupt.
     */
    private Set<SpireReportStatusCode> formAbortTransactionCodesSet() {
        HashSet<SpireReportStatusCode> spireReportStatusCodes = new HashSet<>();

        if (configuration.isMagneticStripeDisabled()){
            spireReportStatusCodes.add(SpireReportStatusCode.CARD_SWIPED);
        }

        return spireReportStatusCodes;
    }

    private void abortTransaction() {
        controller.executeCommand(new InterruptTransactionCommand());
    }

    /**
     * Only codes listed in WAITING_FOR_ACCEPT_REQUESTS are acknowledged, and the AcceptCommand
     * goes out before the receiver is told; a listed code with no case below is accepted without
     * any callback.
     */
    private void handleWaitingForAcceptRequest(SpireReportStatusCode spireReportStatusCode, StatusReportResponseData statusReportData) {
        if (!(SpireReportStatusCode.WAITING_FOR_ACCEPT_REQUESTS.contains(spireReportStatusCode))) {
            return;
        }

        controller.executeCommand(new AcceptCommand(statusReportData));

        switch (spireReportStatusCode) {
            case CARD_SWIPED: {
                controller.getSpireCallbackReceiver().onReceiveCardSwiped();
                break;
            }
            case SMARTCARD_INSERTED: {
                controller.getSpireCallbackReceiver().onChipCardInserted();
                break;
            }
            case CONTACTLESS_CARD_TAPPED: {
                controller.getSpireCallbackReceiver().onReceiveCardTapped();
                break;
            }
            case AMOUNT_CONFIRMATION_COMPLETED: {
                controller.getSpireCallbackReceiver().onAmountConfirmed();
                break;
            }
            case PIN_ENTRY_COMPLETED: {
                controller.getSpireCallbackReceiver().onReceivePinEnteredEvent();
                break;
            }
            case PIN_ENTRY_BYPASSED: {
                controller.getSpireCallbackReceiver().onReceivePinEntryByPassedEvent();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onReceiveEnablingTransactionModeData(TransactionModeInitializationResponseData transactionModeInitializationResponseData) {
        SpireLogger.logMessage("Enable transaction mode");

        // The null checks only guard the log line; the response data is not used otherwise.
        if (null != transactionModeInitializationResponseData &&
                null != transactionModeInitializationResponseData.getPinSecureMode()) {
            SpireLogger.logMessage("SecureMode - " + transactionModeInitializationResponseData.getPinSecureMode());
        }

        controller.enableTransactionMode();

        StartTransactionData startTransactionData = controller.getStartTransactionData();

        // Cleared before the new transaction starts so tags from an earlier transaction cannot
        // steer helper selection.
        wasReceivedTagsForParserBeforeComplete.set(false);

        // The start command is sent only after the controller has switched into transaction mode,
        // using the start data it already holds.
        controller.executeCommand(new StartTransactionCommand(startTransactionData));
    }

    @Override
    public void onReceiveEnablingStandByModeData(StandByModeInitializationResponseData standByModeInitializationResponseData) {
        SpireLogger.logMessage("Enable stand-by mode");
        controller.disableTransactionMode();

        // The flag is cleared before continuing so a later stand-by response does not continue the
        // same transaction a second time.
        if (controller.isNeedToBeContinuedAfterStandByMode()) {
            controller.setNeedToBeContinuedAfterStandByMode(false);
            controller.continueTransactionAfterStandByMode();
        }
    }

    @Override
    public void onReceiveSwipedTransactionData(GetSwipedTransactionResponseData getSwipedTransactionResponseData) {
        SpireLogger.logMessage("Received swiped card data");
        controller.getSpireCallbackReceiver().onReceiveTrackData(getSwipedTransactionResponseData);
    }

    @Override
    public void onReceiveProcessSwipedCardData(ProcessSwipedCardResponseData responseData) {
        // The fallback mark is reported first, then the online PIN if a non-empty encrypted PIN is
        // present; the waiting-to-complete callback follows in every case.
        if (SpireICCFallbackMark.FALLBACK == responseData.getIccFallback()) {
            controller.getSpireCallbackReceiver().onReceiveFallbackMark();
        }

        String pin = responseData.getEncryptedPin();

        if (null != pin && pin.length() > 0) {
            controller.getSpireCallbackReceiver().onReceiveOnlinePinMagnetic(responseData);
        }

        SpireLogger.logMessage("Received processed swiped card data");
        controller.getSpireCallbackReceiver().onWaitingToCompleteSwipedTransaction(responseData);
    }

    @Override
    public void onReceiveSignatureVerifiedData(SignatureVerifiedResponseData signatureVerifiedResponseData) {
        SpireLogger.logMessage("Received signature verified data");
        // The response carries nothing that is used here; the reader is simply answered with
        // SignatureVerifiedCommand.
        controller.executeCommand(new SignatureVerifiedCommand());
    }

    @Override
    public void onReceiveDeviceInformationData(DeviceInformationResponseData deviceInformationResponseData) {
        // compareAndSet consumes the current ping flag in one step and races with the timer
        // thread, so for a given ping only one of onPingSuccess or onPingError can fire; device
        // information that arrives with no ping pending is reported as ordinary device
        // information.
        if (pingRequest.compareAndSet(true, false)) {
            SpireLogger.logMessage("Ping message received");
            clearPingRequestFlag();
            controller.getSpireCallbackReceiver().onPingSuccess();
        } else {
            SpireLogger.logMessage("Received device information");
            controller.getSpireCallbackReceiver().onReceiveDeviceInformation(deviceInformationResponseData);
        }
    }

    @Override
    public void onFileUploadAborted() {
        controller.onFileUploadEnded();
        controller.getSpireCallbackReceiver().onFileUploadAborted(SpireFileUploadResponseResult.BLOCK_TRANSFERRING_ERROR);
    }

    @Override
    public void onReceiveFileUploadData(FileUploadResponseData fileUploadResponseData) {
        SpireFileUploadResponseResult fileUploadInitialResponseResult = fileUploadResponseData.getFileUploadInitialResponseResult();

        switch (fileUploadInitialResponseResult) {
            case READY_TO_RECEIVE_DATA: {
                controller.getSpireCallbackReceiver().onFileUploadStarted();
                // The distributor is switched into upload handling before the first block goes
                // out.
                controller.prepareToUploadFile();
                byte[] fileContent = controller.getFileContent();
                // fileBlocks holds the portions returned for MAX_FILE_BLOCK_SIZE_IN_BYTES; they
                // are later read by index counter - 1.
                fileBlocks = ArrayUtils.splitLongArrayToPortionsList(fileContent, MAX_FILE_BLOCK_SIZE_IN_BYTES);

                currentUploadingBlockNumber = new AtomicInteger(1);
                // The first block also carries the total file length, so the reader knows how much
                // data follows.
                controller.executeCommand(new SendFirstDataBlockCommand(fileContent.length, fileBlocks.get(currentUploadingBlockNumber.get() - 1)));
                break;
            }
            case NOT_ENOUGH_DISK_SPACE: {
                controller.getSpireCallbackReceiver().onFileUploadAborted(SpireFileUploadResponseResult.NOT_ENOUGH_DISK_SPACE);
                break;
            }
            case FILE_RECEIVED_OK: {
                controller.onFileUploadEnded();
                controller.getSpireCallbackReceiver().onFileUploaded();
                break;
            }
            // Any other result ends the upload handling and passes the reader's result on to the
            // receiver unchanged.
            default: {
                controller.onFileUploadEnded();
                controller.getSpireCallbackReceiver().onFileUploadAborted(fileUploadInitialResponseResult);
                break;
            }
        }
    }

    /**
     * Requires an upload started by READY_TO_RECEIVE_DATA. With three blocks the first one is sent
     * at counter 1. The first acknowledgement reports 1 of 3, moves the counter to 2 and sends
     * index 1. The second reports 2 of 3 and sends index 2. The third reports 3 of 3, moves the
     * counter to 4, and since 3 < 3 is false nothing more is sent.
     */
    @Override
    public void onReceiveSuccessBlockUploadMessage() {
        controller.getSpireCallbackReceiver().onFileBlockUploaded(currentUploadingBlockNumber.getAndIncrement(), fileBlocks.size());

        if (currentUploadingBlockNumber.get() - 1 < fileBlocks.size()) {
            controller.executeCommand(new SendDataBlockCommand(fileBlocks.get(currentUploadingBlockNumber.get() - 1)));
        }
    }

    @Override
    public void onReceiveRepeatLastMessageData() {
        // Resends whatever command the controller sent last.
        controller.repeatLastCommand();
    }

    @Override
    public void onReceiveTerminationData(TransactionTerminationResponseData responseData) {
        Timber.d("onReceiveTerminationData + quitTransactionMode");

        // The termination is acknowledged with the reader's own sequence number before the
        // receiver is notified.
        controller.executeCommand(new TerminationAcceptCommand(responseData.getSequenceNumber()));
        controller.getSpireCallbackReceiver().onTransactionTermination(responseData);
    }

    @Override
    public void onControlCommandComplete(ControlParsedSpireResponseData controlParsedSpireResponseData) {
        controller.getSpireCallbackReceiver().onControlCommandComplete();
    }

    @Override
    public void onReceiveTransactionAndApplicationData(GetTransactionAndApplicationResponseData transactionAndApplicationData) {
        SpireLogger.logMessage("Receive transaction and application data");
        controller.getSpireCallbackReceiver().onReceiveTransactionAndApplicationData(transactionAndApplicationData);
    }

    @Override
    public void onReceiveUpdateTransactionData(UpdateTransactionDataResponseData updateTransactionDataResponseData) {
        SpireLogger.logMessage("Receive Update Transaction data");
        controller.getSpireCallbackReceiver().onReceiveUpdateTransactionData(updateTransactionDataResponseData);
    }

    @Override
    public void onReceiveBeforeGoOnlineData(BeforeGoOnlineResponseData beforeGoOnlineResponseData) {
        String pin = beforeGoOnlineResponseData.getEncryptedPin();

        if (null != pin && pin.length() > 0) {
            controller.getSpireCallbackReceiver().onReceiveOnlinePin(pin, beforeGoOnlineResponseData.getPinDukptKeySerialNumber());
        }

        controller.prepareToReceiveEmvTags();
        controller.executeCommand(new GetEmvTagsBeforeGoOnlineCommand());
    }

    @Override
    public void onReceiveBeforeGoOnlineData(GetEmvTagsResponseData getEmvTagsResponseData) {
        controller.onEmvTagsReceived();
        wasReceivedTagsForParserBeforeComplete.set(true);
        controller.getSpireCallbackReceiver().onReceiveEmvTagsBeforeGoOnline(getEmvTagsResponseData.getTagsMap());
    }

    /**
     * Choosing the helper for an approval: a contactless refund or reversal always uses the
     * contactless refund helper. Another contactless transaction, or a contact transaction, uses
     * its payment-specific helper if no tags were fetched before going online and the default
     * helper otherwise. For example, a contactless purchase that never fetched tags uses the
     * contactless payment helper. A switch case with no matching branch does nothing.
     */
    @Override
    public void onCompleteTransaction(CompleteTransactionResponseData completeTransactionResponseData) {
        SpireTransactionResult transactionResult = completeTransactionResponseData.getTransactionResult();
        SpireCompletionAction completionAction = completeTransactionResponseData.getCompletionAction();

        switch (transactionResult) {
            case APPROVED: {
                switch (completionAction) {
                    case CAPTURE_REQUIRED:
                    case NO_REQUIRES: {
                        if (controller.getCardInteractionType() == SpireCardInteractionType.CONTACTLESS) {
                            SpireTransactionType transactionType = controller.getStartTransactionData().getTransactionType();

                            if (transactionType == SpireTransactionType.REFUND || transactionType == SpireTransactionType.REVERSAL) {
                                transactionCompletionHelper = contactlessRefundTransactionCompletionHelper;
                            } else if (!wasReceivedTagsForParserBeforeComplete.get()) {
                                transactionCompletionHelper = contactlessPaymentTransactionCompletionHelper;
                            } else {
                                transactionCompletionHelper = defaultTransactionCompletionHelper;
                            }
                        } else if (!wasReceivedTagsForParserBeforeComplete.get()) {
                            transactionCompletionHelper = contactPaymentTransactionCompletionHelper;
                        } else {
                            transactionCompletionHelper = defaultTransactionCompletionHelper;
                        }
                        transactionCompletionHelper.onReceiveApprovalResponse(completionAction);
                        break;
                    }
                    // The default helper is set before issuer script results are requested, so the
                    // tag overload below hands them to it.
                    case ADVICE_REQUIRED: {
                        transactionCompletionHelper = defaultTransactionCompletionHelper;
                        controller.prepareToReceiveEmvTags();
                        controller.executeCommand(new GetIssuerScriptsResultCommand());
                        break;
                    }
                }
                break;
            }
            case DECLINED: {
                controller.getSpireCallbackReceiver().onDeclineTransaction(completionAction);
                break;
            }
        }
    }

    @Override
    public void onCompleteTransaction(GetEmvTagsResponseData getEmvTagsResponseData) {
        wasReceivedTagsForParserBeforeComplete.set(true);
        transactionCompletionHelper.onReceiveEmvTags(getEmvTagsResponseData.getTagsMap());
    }

    /**
     * Each call creates a new flag that only its own timer thread holds, and the field is pointed
     * at it for the device-information handler to find.
     */
    @Override
    public void prepareToSendPingRequest() {
        final AtomicBoolean request = new AtomicBoolean(true);
        // A newer ping supersedes any earlier one still waiting, so its timer stays quiet.
        pingRequest.set(false);
        pingRequest = request;

        // Reports a ping error and disconnects if no answer arrives in time
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    TimeUnit.SECONDS.sleep(WAITING_FOR_PING);

                    // The error path runs only if the flag is still true, that is, no
                    // device-information response consumed this ping and no newer ping cleared it.
                    if (request.compareAndSet(true, false)) {
                        controller.getSpireCallbackReceiver().onPingError();
                        controller.disconnect();
                    }
                }
                catch (InterruptedException ignored) {
                }
            }
        };
        // As a daemon, a pending timer does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void onDeviceRestarted() {
        // Only logs; nothing is sent to the reader or the receiver.
        SpireLogger.logMessage("On Device restarted after uploading file");
    }

    private void clearPingRequestFlag() {
        pingRequest.set(false);
    }
}
