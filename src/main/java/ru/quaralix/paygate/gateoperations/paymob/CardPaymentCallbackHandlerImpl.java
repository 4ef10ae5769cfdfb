/*
 * Drives one card payment through the mPOS transaction manager by answering its callbacks. When
 * asked, it supplies the amount, attaches additional transaction data and starts online
 * processing. Once transaction data arrives it completes the transaction, and it reports
 * completion or failure to the parent worker. Every outgoing call goes through mParent's
 * clientInterface. Transaction data stored on the parent by onTransactionDataReceived or
 * onTransactionDataReceivedError is read back in onError to choose how a failure is reported.
 * setAmount has to be called before the manager requests the amount, because the field starts at
 * 0. Many of the remaining callbacks only log, and some also show a message.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

/**
 * The type argument Result is what the manager passes to onCompleted for this flow.
 */
public class CardPaymentCallbackHandlerImpl implements CardPaymentCallbackHandler<Result> {
    /**
     * Owning worker that holds the client interface, shows messages, receives errors and keeps the
     * current transaction data that several callbacks here read and write.
     */
    private final PaymobWorker mParent;

    /**
     * Sent to the manager in onTransactionAmountRequested; it stays 0 unless setAmount runs first.
     */
    private long amount;

    /**
     * Set only by onTransactionDataReceivedError and read only to log it in onError.
     */
    private TransactionData mDeclineTransaction = null;
    /**
     * Last card data from onReceiveCardData, possibly null; onError uses its masked number when
     * the failed transaction has no card number.
     */
    private OnlineCardDataDto mCardData = null;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public CardPaymentCallbackHandlerImpl(PaymobWorker parent) {
        mParent = parent;
    }

    /**
     * The device-selection and reader callbacks below only log; no reader is picked and nothing is
     * answered to the manager from here.
     */
    @Override
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onDeviceToConnectSelectionRequested");
    }

    @Override
    public void onCardReaderForTransactionGettingCompleted() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onCardReaderForTransactionGettingCompleted");
    }

    @Override
    public void onNoBoundedDevicesFound() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl No bounded readers");
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onDeviceToUseSelectionRequested");
    }

    @Override
    public void onTransactionAmountRequested() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onTransactionAmountRequested amount=" + amount);

        // The manager asks for the amount instead of receiving it up front, so this reply fixes
        // the value used for the transaction.
        mParent.clientInterface.getTransactionManager().setTransactionAmount(amount);

    }

    @Override
    public void onTransactionDataRequested() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onTransactionDataRequested()");
        // Goods list and vendor map are left empty; only the pinpad display template, built from
        // the parent's context, and the 60-second card reading timeout carry content.
        ArrayList<GoodsData> listOfGoods = new ArrayList<>();
        HashMap<String, String> vendorData = new HashMap<>();
        VendorData vendor = new VendorData(vendorData);
        AdditionalTransactionData additionalTransactionData = new AdditionalTransactionData.Builder(listOfGoods)
                .vendorData(vendor)
                .pinpadDisplayTemplateDto(PinpadDisplayTemplateDtoBuilder.build(mParent.getContext()))
                .cardReadingTimeoutSeconds(60)
                .build();

        // Hands the built data to the manager as the answer to this request.
        mParent.clientInterface.getTransactionManager().setAdditionalTransactionData(additionalTransactionData);
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl after setAdditionalTransactionData()");
    }

    @Override
    public void onWorkFlowDataRequested() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl WorkFlow requested");
    }

    @Override
    public void onCompleted(Result result) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onCompleted " + result.getResultType() + " " + result.getDescription());
        // Type and description are joined with one space into the message shown to the user.
        mParent.showMessage(result.getResultType() + " " + result.getDescription());
    }

    @Override
    public void onWrongApiCalled() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onWrongApiCalled");
        // Reported to the parent with WRONG_API_ERROR and a fixed Russian text meaning "wrong API
        // call".
        mParent.setPaymobError("Неверный вызов API", PaymentActivityErrors.WRONG_API_ERROR);
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean b) {
        // Null card data is still logged, without details, and then stored, which clears any
        // earlier card data.
        if (onlineCardDataDto == null) {
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onReceiveCardData  ");
        } else {
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onReceiveCardData  " + onlineCardDataDto.getMaskedCardNumber() + " " + onlineCardDataDto.getCardExpiryDate());
        }
        // Stored before the branch so that a later onError can fill in the masked card number
        // whichever path is taken here.
        mCardData = onlineCardDataDto;
        // When the data asks to finish the operation (logged as a Mifare UID read), no online
        // processing is started from this callback.
        if (onlineCardDataDto != null && onlineCardDataDto.isNeedFinishOperation()) {
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl Mifare uid has been received");
        } else {

            // через рефлекшн читаем transaction number для лога
            ReflectionCoreHoldersHelper parserHelper = new ReflectionCoreHoldersHelper();
            // Only feeds the log line below; the flow does not depend on the transaction number it
            // reads.
            parserHelper.parserDataHolder(mParent.clientInterface);
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl [" + parserHelper.getCountersDataHolder().getTransactionNumber().toString() + "]");

            // The library's flag decides whether online processing starts here; with false nothing
            // more happens in this callback.
            if (b)
                mParent.clientInterface.getTransactionManager().processOnlineTransaction(false);
        }
    }

    @Override
    public void onTransactionInit() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onTransactionInit");
        // The same processOnlineTransaction(false) call as in onReceiveCardData, started as soon
        // as the transaction is initialised.
        mParent.clientInterface.getTransactionManager().processOnlineTransaction(false);
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onTransactionExecutionStatusChanged " + transactionExecutionStatus.name());
        // The status enum name is passed through the parent's translation before it is shown.
        mParent.showMessage(mParent.paymobTranslate(transactionExecutionStatus.name()));

    }

    /**
     * Picks one of three outcomes from the parent's current transaction data. With no data, it
     * reports PAYMENT_NULL_TRANSACTION_ERROR. With a non-empty host result code, it cancels and
     * looks up transaction details through a separate callback. With a null or empty code, it
     * fills the card number if that is missing and reports PAYMENT_EMPTY_HOST_RESULT_ERROR.
     */
    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onError starts");
        mParent.showMessage("ОШИБКА");

        if (mDeclineTransaction != null)
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl mDeclineTransaction=" + mDeclineTransaction.toString());
        // Data carried by the error fills the parent's slot only when it is empty, so data saved
        // earlier by onTransactionDataReceived or onTransactionDataReceivedError takes precedence.
        if (transactionErrorData != null && transactionErrorData.getTransactionData() != null) {
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl errorData.getTransactionData()=" + transactionErrorData.getTransactionData().toString());
            if (mParent.getCurrentTransactionData() == null) {
                mParent.setCurrentTransactionData(transactionErrorData.getTransactionData());
            }
        }

        String errorText;

        // The error object's own text is preferred; otherwise the parent translates the
        // ErrorHandler, whose code and group are then logged as well.
        if (transactionErrorData != null && transactionErrorData.getError() != null) {
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl 1: " + transactionErrorData.getError().toString());
            errorText = transactionErrorData.getError().toString();
        } else {
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl 2:  transactionErrorData.getError() = NULL");
            errorText = mParent.translateError(errorHandler);
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl 3: errorHandler.toString()=" + errorText + " code=" + errorHandler.getCode() + " errorgroup=" + errorHandler.getErrorGroup().toString());
        }
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl 4: mParent.getCurrentTransactionData()=" + (mParent.getCurrentTransactionData() == null ? "NULL" : "NOT NULL " + mParent.getCurrentTransactionData().getHostResultCode()));

        // Neither an earlier callback nor the error supplied transaction data, so there is nothing
        // to inspect further.
        if (mParent.getCurrentTransactionData() == null) {
            QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onError mParent.getCurrentTransactionData() == null");
            mParent.setCurrentTransactionData(null);
            mParent.setPaymobError(errorText, PaymentActivityErrors.PAYMENT_NULL_TRANSACTION_ERROR);
        } else {
            // An empty string is treated the same as null: a code of "" falls through to the else
            // branch.
            if (mParent.getCurrentTransactionData().getHostResultCode() != null && !mParent.getCurrentTransactionData().getHostResultCode().isEmpty()) {

                QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onError last Else block");

                // The failed transaction, the parent's auth response and the chosen error text are
                // all handed to the details callback, which receives the lookup result instead of
                // this handler.
                TransactionData theDecline = mParent.getCurrentTransactionData();
                M4AuthWrapper authResp = mParent.getAuthResp();

                GetTransactionDetailsForDeclinedCallbackHandlerImpl nowCallback =
                        new GetTransactionDetailsForDeclinedCallbackHandlerImpl(mParent, theDecline, authResp, errorText);

                QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl 5: \n" + theDecline.toString()
                        + "\n"
                        + theDecline.getOperationalDayNumber() + " "
                        + theDecline.getTransactionNumber() + " "
                        + theDecline.getMobileTerminalId() + "\n"
                        + "hh does not null"
                );

                // запрашиваем детали предыдущей транзакции (номер текущей минус один)
                mParent.clientInterface.cancel();
                // For example, operational day 4, transaction number 10 and terminal 7 produce a
                // request for day 4, transaction 9, terminal 7. The cancel just above is issued
                // before this request.
                mParent.clientInterface.getTransactionManager().getTransactionDetails(
                    nowCallback,
                    theDecline.getOperationalDayNumber().intValue(),
                            theDecline.getTransactionNumber().intValue() - 1,
                            theDecline.getMobileTerminalId().intValue());
            } else {
                QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onError mParent.getCurrentTransactionData().getHostResultCode() == null or empty");

                TransactionData decline = mParent.getCurrentTransactionData();
                // The masked number is copied only when the transaction lacks a card number and
                // card data was received earlier; otherwise the transaction is left unchanged.
                if ((decline.getCardNumber() == null || decline.getCardNumber().isEmpty())
                        && mCardData != null) {
                    decline.setCardNumber(mCardData.getMaskedCardNumber());
                }
                // The transaction data stays set on the parent in this branch, unlike in the null
                // branch.
                mParent.setPaymobError(errorText, PaymentActivityErrors.PAYMENT_EMPTY_HOST_RESULT_ERROR);
            }

        }
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // The final description is shown, and the last request is repeated immediately, with no
        // user confirmation asked here.
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onErrorWithPossibilityToRetry " + errorHandler.getFinalDescription());
        mParent.showMessage(errorHandler.getFinalDescription());
        mParent.clientInterface.getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onTransactionDataReceivedError ");
        // Stored on the parent as well, so the onError that follows sees this transaction and
        // takes one of the two non-null branches.
        mDeclineTransaction = transactionData;
        mParent.setCurrentTransactionData(transactionData); // сохранить мертвую транзакцию
    }

    @Override
    public void onUserInformationRequested(boolean b) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onUserInformationRequested");

        // The same three fixed strings are sent for every transaction, whatever the flag says.
        mParent.clientInterface.getTransactionManager().sendTransactionUserData("signature", "phone", "cashier@shop.example");

    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onTransactionDataReceived ");

        // Stored before completeTransaction so that the data is already on the parent when
        // onTransactionCompleted or onError reads it.
        mParent.setCurrentTransactionData(transactionData);
        mParent.clientInterface.getTransactionManager().completeTransaction();
    }

    @Override
    public void onTransactionCompleted() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onTransactionCompleted ");
        // The parent alone decides what a completed payment means for the rest of the app.
        mParent.setTransactionCompleted();
    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean b, String s) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onDisconnectedEventReceivedOrCanNotEstablishConnection");
    }

    @Override
    public void onConnectingProcessStarted(String s) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onConnectingProcessStarted()");

    }

    @Override
    public void onReconnectNeededToProcess() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onReconnectNeededToProcess()");

    }

    @Override
    public void notAuthorized() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl notAuthorized");
        // Only a fixed English message is shown; the transaction is not failed or reported as an
        // error from here.
        mParent.showMessage("Not authorized");

    }

    @Override
    public void terminalKeysNotInitialized() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl terminalKeysNotInitialized");
        mParent.showMessage("Keys not initialized");

    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onTransactionDetailsReceived");
        mParent.showMessage("Transaction details received");

    }

    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onSuccessStatusTransaction");

    }

    @Override
    public void onErrorStatusTransaction() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onErrorStatusTransaction");

    }

    @Override
    public void onRepeat(int i) {
        // The attempt number is passed to both the log and the screen, for example "Repeat attempt
        // number 2".
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl Repeat attempt number " + i);
        mParent.showMessage("Repeat attempt number " + i);

    }

    /**
     * From here to onCloseKeyboard, the printer, fiscal, application-selection and pinpad
     * callbacks only log and never answer the manager.
     */
    @Override
    public void onRequestedReportZ() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onRequestedReportZ");

    }

    @Override
    public void onCompletedPrinting(PrinterResult printerResult) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onCompletedPrinting");

    }

    @Override
    public void onStatusFiscalModule(FiscalStatusData fiscalStatusData) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onStatusFiscalModule");

    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onPrinterForRegistrationGettingCompleted");

    }

    @Override
    public void onNoBoundedPrinterFound() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onNoBoundedPrinterFound");

    }

    @Override
    public void onPrinterToUseSelectionRequested(List<String> list) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onPrinterToUseSelectionRequested");

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> list) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onRequiredApplicationSelection");

    }

    @Override
    public void onActivityUpdateUiThread() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onActivityUpdateUiThread");

    }

    @Override
    public void onCreatePinPadButtons() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onCreatePinPadButtons()");

    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onShowPinPadKeyBoard");

    }

    @Override
    public void onUpdateElementPin(int i) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onUpdateElementPin");

    }

    @Override
    public void onCloseKeyboard() {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onCloseKeyboard");

    }

    private static final String KEYBOARD_STYLE = "Keyboard style";

    /**
     * Builds a style map, turns it into VirtualPinKeyboardData and adds it to the manager. The
     * style argument is not read, so the same settings are sent every time. Colours are hex
     * strings, sizes are ints and fonts are names.
     */
    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv style) {
        QuaralixLogger.writeLogMessage("CardPaymentCallbackHandlerImpl onRequiredAdditionalVirtualKeyboardSettings");

        HashMap<String, Object> params = new HashMap<>();

        params.put("TitleBackGroundColor", "#909090"); // hex string like #909090
        params.put("VirtualPinPadStyle", 7);

        params.put("PatternForAmountAndCurrency", "֏ %s");  // sets pattern for amount and currency of amount

        // The three bottom button labels, in Russian, mean Cancel, Clear and Done.
        params.put("setBottomBtnText", new String[]{"Отмена", "Очистить", "Готово"});
        params.put("amountTextSize", 32);
        params.put("amountTextColor", "#333111");
        params.put("amountTextFont", "sans_serif_bold_italic");

        params.put("messageTextSize", 18);
        params.put("messageTextColor", "#333aaa");
        params.put("messageTextFont", "sans_serif_bold_italic");

        params.put("keyboardNumbersTextColor", "#111ccc");
        params.put("keyboardNumbersTextSize", 24);
        params.put("keyboardNumbersTextFont", "sans_serif_bold_italic");

        params.put("bottomButtonsTextSize", 14);
        params.put("bottomButtonsTextColor", "#ccc666");
        params.put("bottomButtonsTextFont", "sans_serif_bold_italic");


        // The builder takes the map as is; it is up to the library to interpret each key.
        VirtualPinKeyboardData virtualPinStyle = new VirtualPinKeyboardData.Builder(params).build();

        // Answering the manager with this data is what lets the virtual keyboard be styled.
        mParent.clientInterface.getTransactionManager().addVirtualPinKeyboardData(virtualPinStyle);
    }


    public interface SelectStyleListener {
        void onSelectStyle(VirtualPinKeyboardData virtualPinKeyboardData);
    }

}
