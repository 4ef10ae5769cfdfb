/*
 * Handles the callbacks of a card reversal of one transaction given at construction. When asked to
 * select a transaction it passes that stored transaction to the transaction manager, and at init
 * it goes straight to online processing. Card data received along the way is cached, and
 * transaction data from either the success or the error callback is stored in the parent reverser.
 * On error it works out a message, keeps any transaction data the error carries unless the parent
 * already has some, fills in a missing masked card number from the cached card data, and always
 * reports the error. It also answers the virtual PIN keyboard request with a fixed style map,
 * while most other callbacks only log.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.external.transactions.EasyCardReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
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
 * Takes the same two callback roles as the refund handler, but the transaction is fixed at
 * construction and list results are not used.
 */
class EasyReversalCardCallbackHandlerImpl implements EasyCardReversalCallbackHandler<Result>, GetTransactionsListCallbackHandler<Result> {
    TransactionReverser mParent;
    /**
     * The transaction to reverse; it is selected in onSelectTransaction, and its amount replaces
     * the amount in data from the error callback.
     */
    Transaction mTransaction;
    /**
     * Null until onReceiveCardData runs; onError reads it to fill in a missing card number.
     */
    private OnlineCardDataDto mCardData = null;


    public EasyReversalCardCallbackHandlerImpl(TransactionReverser reverser, Transaction transaction) {
        mParent = reverser;
        mTransaction = transaction;
    }

    /**
     * Only the list size is logged; the reversal always uses the constructor's transaction.
     */
    @Override
    public void onTransactionsListReceived(List<Transaction> list) {
        QuaralixLogger.writeLogMessage("onTransactionsListReceived " + list.size());

    }

    /**
     * The log line dereferences mTransaction, so this callback needs a non-null transaction from
     * the constructor.
     */
    @Override
    public void onSelectTransaction() {
        QuaralixLogger.writeLogMessage("onSelectTransaction " + mTransaction.getRrn()+" "+mTransaction.toString()+" "+mTransaction.getMaskedPan());

        mParent.getClientInterface().getTransactionManager().selectTransaction(mTransaction);
    }

    @Override
    public void onConnectingProcessStarted(String s) {
        QuaralixLogger.writeLogMessage("onConnectingProcessStarted "+s);
    }

    @Override
    public void onCardReaderForTransactionGettingCompleted() {
        QuaralixLogger.writeLogMessage("onCardReaderForTransactionGettingCompleted ");
    }

    @Override
    public void onTransactionSelectionRequested(List<Transaction> list) {
        QuaralixLogger.writeLogMessage("onTransactionSelectionRequested ");
    }

    @Override
    public void onStatusFiscalModule(FiscalStatusData data) {
        QuaralixLogger.writeLogMessage("onStatusFiscalModule ");
    }

    @Override
    public void onCompletedPrinting(PrinterResult printerResult) {
        QuaralixLogger.writeLogMessage("onCompletedPrinting ");
    }

    @Override
    public void onCompleted(Result result) {
        QuaralixLogger.writeLogMessage("onCompleted "+result.getResultType()+" "+result.getDescription());
        mParent.showMessage(result.getResultType() + " " + result.getDescription());
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        QuaralixLogger.writeLogMessage("onDeviceToConnectSelectionRequested");
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        QuaralixLogger.writeLogMessage("onTransactionExecutionStatusChanged "+transactionExecutionStatus.name());
        mParent.showMessage(transactionExecutionStatus.name());

    }

    /**
     * Starts online processing at once with false, without waiting for card data.
     */
    @Override
    public void onTransactionInit() {
        QuaralixLogger.writeLogMessage("onTransactionInit");

        mParent.getClientInterface().getTransactionManager().processOnlineTransaction(false);

    }

    @Override
    public void onErrorStatusTransaction() {
        QuaralixLogger.writeLogMessage("onErrorStatusTransaction");
    }

    @Override
    public void onSuccessStatusTransaction(Transaction transaction) {
        QuaralixLogger.writeLogMessage("onSuccessStatusTransaction");
    }

    @Override
    public void onRequestedReportZ() {
        QuaralixLogger.writeLogMessage("onRequestedReportZ");

    }

    @Override
    public void onWrongTerminal() {
        QuaralixLogger.writeLogMessage("onWrongTerminal");
    }

    @Override
    public void onWorkFlowDataRequested() {
        QuaralixLogger.writeLogMessage("WorkFlow requested");
    }

    @Override
    public void onTransactionAmountRequested() {
        QuaralixLogger.writeLogMessage("onTransactionAmountRequested");
    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        QuaralixLogger.writeLogMessage("onTransactionDetailsReceived");

        mParent.showMessage("Transaction details received");
    }

    /**
     * Builds the same additional data as the refund flow: an empty goods list, empty vendor keys,
     * a pinpad template from the parent's context and a 60-second card reading timeout.
     */
    @Override
    public void onTransactionDataRequested() {
        QuaralixLogger.writeLogMessage("onTransactionDataRequested()");
        List<GoodsData> goodsList = new ArrayList<>();
        Map<String, String> inputKeys = new HashMap<String, String>();
        VendorData vendorData = new VendorData(inputKeys);

        AdditionalTransactionData additionalTransactionData = new AdditionalTransactionData.Builder(goodsList)
                .vendorData(vendorData)
                .pinpadDisplayTemplateDto(PinpadDisplayTemplateDtoBuilder.build(mParent.getContext()))
                .cardReadingTimeoutSeconds(60)
                .build();
        mParent.getClientInterface().getTransactionManager().setAdditionalTransactionData(additionalTransactionData);
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> list) {
        QuaralixLogger.writeLogMessage("onRequiredApplicationSelection ");
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        QuaralixLogger.writeLogMessage("onDeviceToUseSelectionRequested");
    }

    @Override
    public void onNoBoundedDevicesFound() {
        QuaralixLogger.writeLogMessage("No bounded readers");

    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean b, String s) {
        QuaralixLogger.writeLogMessage("onDisconnectedEventReceivedOrCanNotEstablishConnection");

    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionError) {
        QuaralixLogger.writeLogMessage("onError 0");


        // Transaction data carried by the error is kept only when the parent has none, so data
        // stored by an earlier callback wins.
        if(transactionError!=null && transactionError.getTransactionData()!=null) {
            QuaralixLogger.writeLogMessage(transactionError.getTransactionData().toString());
            if(mParent.getCurrentTransactionData()==null)
                mParent.setCurrentTransactionData(transactionError.getTransactionData());
        }

        // The error's own text is preferred; otherwise the message joins the handler's final
        // description, its code and its string form with spaces.
        String error = "";
                if(transactionError!=null && transactionError.getError()!=null) {
                    QuaralixLogger.writeLogMessage("1: "+transactionError.getError().toString());

                    error = transactionError.getError().toString();
                }
                else {
                    QuaralixLogger.writeLogMessage("2: NULL TransactionErrorData");

                    error = errorHandler.getFinalDescription() + " " + errorHandler.getCode() + " "+errorHandler;
                    QuaralixLogger.writeLogMessage("3: "+error);

                }

        QuaralixLogger.writeLogMessage("4: "+(mParent.getCurrentTransactionData()==null?"NULL":"NOT NULL"));



        // Without any transaction data, the error message is the only outcome reported.
        if(mParent.getCurrentTransactionData()==null)
        {
            mParent.setCurrentTransactionData(null);
            mParent.setError(error);

        }
        else {
            // A non-empty host result code means the data already reflects a host reply, so it is
            // left as it is and only the error is reported.
            if(mParent.getCurrentTransactionData().getHostResultCode()!=null && !mParent.getCurrentTransactionData().getHostResultCode().isEmpty())
            {
                mParent.setError(error);
            }
            else
            {
                // With no host result code, the stored data is patched in place before the error
                // is set. For example, an empty card number plus an earlier onReceiveCardData call
                // gives the data that card's masked number.
                TransactionData transactionData = mParent.getCurrentTransactionData();

                // Fill in the masked card number from the card data read earlier
                if((transactionData.getCardNumber()==null || transactionData.getCardNumber().isEmpty()) && mCardData!=null)
                {
                    transactionData.setCardNumber(mCardData.getMaskedCardNumber());
                }

                mParent.setError(error);

            }

        }
    }

    @Override
    public void onReconnectNeededToProcess() {
        QuaralixLogger.writeLogMessage("onReconnectNeed   edToProcess");
    }

    /**
     * Logs the final description and repeats the last request in the transaction; attempts are
     * only logged in onRepeat.
     */
    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        QuaralixLogger.writeLogMessage("onErrorWithPossibilityToRetry " + errorHandler.getFinalDescription());
        mParent.getClientInterface().getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
    }

    /**
     * Card data is cached whatever the flag is, so onError can use it later; online processing
     * continues only when the flag is true.
     */
    @Override
    public void onReceiveCardData(OnlineCardDataDto cardDataDto, boolean b) {
        QuaralixLogger.writeLogMessage("onReceiveCardData");

        mCardData = cardDataDto;

        if(b)
            mParent.getClientInterface().getTransactionManager().processOnlineTransaction(false);
    }

    @Override
    public void onUserInformationRequested(boolean b) {
        QuaralixLogger.writeLogMessage("onUserInformationRequested");

    }

    /**
     * When a transaction is known, both amounts are logged side by side; the received data is then
     * stored in the parent as is.
     */
    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        QuaralixLogger.writeLogMessage("onTransactionDataReceived ");

        if(mTransaction!=null)
        {
            QuaralixLogger.writeLogMessage("AMOUNT "+transactionData.getTransactionAmount()+" "+mTransaction.getAmount().toString());
            QuaralixLogger.writeLogMessage(transactionData.toString()+"\n"+mTransaction.toString());
        }

        mParent.setCurrentTransactionData(transactionData);

    }

    /**
     * The amount in the failed data is replaced by the original transaction's amount when one is
     * known, before it is stored.
     */
    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        QuaralixLogger.writeLogMessage("onTransactionDataReceivedError ");
        if(mTransaction!=null)
            transactionData.setTransactionAmount(mTransaction.getAmount());

        mParent.setCurrentTransactionData(transactionData);
    }

    /**
     * Completion is passed on to the parent with no check of the stored transaction data.
     */
    @Override
    public void onTransactionCompleted() {
        QuaralixLogger.writeLogMessage("onTransactionCompleted ");
        mParent.setTransactionCompleted();
    }

    @Override
    public void onNoBoundedPrinterFound() {
        QuaralixLogger.writeLogMessage("onNoBoundedPrinterFound ");

    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {
        QuaralixLogger.writeLogMessage("onPrinterForRegistrationGettingCompleted ");
    }

    @Override
    public void onPrinterToUseSelectionRequested(List list) {
        QuaralixLogger.writeLogMessage("onPrinterToUseSelectionRequested ");
    }

    @Override
    public void onRepeat(int i) {
        QuaralixLogger.writeLogMessage("Repeat attempt number " + i);
    }

    /**
     * Shows a message only; unlike onWrongApiCalled, no error is set here.
     */
    @Override
    public void notAuthorized() {
        QuaralixLogger.writeLogMessage("notAuthorized");
        mParent.showMessage("Not authorized");
    }

    @Override
    public void onWrongApiCalled() {
        QuaralixLogger.writeLogMessage("onWrongApiCalled");
        mParent.setError("Wrong method has been called");
    }

    @Override
    public void onCloseKeyboard() {
        QuaralixLogger.writeLogMessage("onCloseKeyboard");
    }

    @Override
    public void onUpdateElementPin(int i) {
        QuaralixLogger.writeLogMessage("onUpdateElementPin");

    }

    @Override
    public void onCreatePinPadButtons() {
        QuaralixLogger.writeLogMessage("onCreatePinPadButtons()");
    }

    @Override
    public void onActivityUpdateUiThread() {
        QuaralixLogger.writeLogMessage("onActivityUpdateUiThread");

    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        QuaralixLogger.writeLogMessage("onShowPinPadKeyBoard");

    }

    /**
     * The requested style type is not checked; the same settings map is built and sent on each
     * request.
     */
    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleType)
    {
        QuaralixLogger.writeLogMessage("onRequiredAdditionalVirtualKeyboardSettings");

        // Keys name the styled parts; colours are hex strings, sizes are integers, fonts are named
        // styles, and the amount pattern puts the amount in place of %s after the currency sign.
        Map<String, Object> defaultSettings = new HashMap<String, Object>();
        defaultSettings.put("TitleBackGroundColor", "#909090");
        defaultSettings.put("VirtualPinPadStyle", 7);
        defaultSettings.put("PatternForAmountAndCurrency", "֏ %s");
        // Three labels for the keyboard's bottom buttons, given as one string array.
        defaultSettings.put("setBottomBtnText", new String[]{
                "Отмена", "Очистить", "Готово"});
        defaultSettings.put("amountTextSize", 32);
        defaultSettings.put("amountTextColor", "#333111");
        defaultSettings.put("amountTextFont", "sans_serif_bold_italic");
        defaultSettings.put("messageTextSize", 18);
        defaultSettings.put("messageTextColor", "#333aaa");
        defaultSettings.put("messageTextFont", "sans_serif_bold_italic");
        defaultSettings.put("keyboardNumbersTextColor", "#111ccc");
        defaultSettings.put("keyboardNumbersTextSize", 24);
        defaultSettings.put("keyboardNumbersTextFont", "sans_serif_bold_italic");
        defaultSettings.put("bottomButtonsTextSize", 14);
        defaultSettings.put("bottomButtonsTextColor", "#ccc666");
        defaultSettings.put("bottomButtonsTextFont", "sans_serif_bold_italic");

        mParent.getClientInterface().getTransactionManager().addVirtualPinKeyboardData(
                new VirtualPinKeyboardData.Builder(defaultSettings).build()
        );


    }
}
