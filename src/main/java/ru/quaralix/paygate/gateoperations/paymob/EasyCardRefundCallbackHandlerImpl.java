/*
 * Drives a card refund for a transaction looked up beforehand, with this object serving as the
 * callback for both the lookup and the refund. The transaction list callback takes the first match
 * and asks the parent reverser whether it can be voided; if not, it starts a card refund with this
 * handler. During the refund the transaction manager asks for additional data (an empty goods
 * list, a pinpad template and a 60-second card timeout), then refund data (the stored transaction,
 * the amount and a general refund type), then hands over transaction data, which is stored in the
 * parent before completion is requested. Outcomes reach the parent only through showMessage,
 * setError, setCurrentTransactionData and setTransactionCompleted.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

/**
 * Implements both the refund callbacks and the transaction list callbacks, so one instance carries
 * the found transaction from the lookup into the refund.
 */
public class EasyCardRefundCallbackHandlerImpl implements EasyCardRefundCallbackHandler<Result<BaseErrorData,BaseData>>, GetTransactionsListCallbackHandler<Result<BaseErrorData,BaseData>> {
    /**
     * Receives every message, error, transaction data and completion this handler produces, and
     * supplies the client interface and context.
     */
    protected final TransactionReverser mParent;
    /**
     * Refund amount, passed unchanged to setRefundData.
     */
    protected final long mAmount;
    /**
     * Retrieval reference of the transaction being refunded; here it appears only in the "not
     * found" error text.
     */
    protected String mRrn;
    /**
     * Stays null until onTransactionsListReceived gets a non-empty list; refund data and
     * onCompleted read it.
     */
    protected Transaction mTransaction;
    private static final String KEYBOARD_STYLE = "Keyboard style";

    public EasyCardRefundCallbackHandlerImpl(final TransactionReverser parent, final long amount, String rrn)
    {
        mParent = parent;
        mAmount = amount;
        mRrn = rrn;
    }

    /**
     * Supplies the extra data the transaction needs: an empty goods list, vendor data built from
     * an empty key map, and a pinpad display template built from the parent's context.
     */
    @Override
    public void onTransactionDataRequested() {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl onTransactionDataRequested");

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
    public void onCardReaderForTransactionGettingCompleted() {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImplReader has been received");


    }

    @Override
    public void onNoBoundedDevicesFound() {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImplNo bounded readers");
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl onDeviceToUseSelectionRequested");
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> devices) {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImplReader onDeviceToUseSelectionRequested");
    }

    /**
     * Every result is shown to the user; it is also recorded as an error only when no transaction
     * was ever found, which means the lookup itself ended this way.
     */
    @Override
    public void onCompleted(Result result) {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl onCompleted " + result.getResultType() +" " + result.getDescription());

        mParent.showMessage(result.getResultType() + " " + result.getDescription());

        if(mTransaction==null) {
            mParent.setError(result.getResultType() + " " + result.getDescription());
        }

    }

    @Override
    public void onWrongApiCalled() {
        mParent.setError("Wrong method has been called");
    }

    @Override
    public void onTransactionInit() {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl onTransactionInit");


    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {

        mParent.showMessage(transactionExecutionStatus.name());

    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionError) {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl onError");

        // The transaction error's description takes priority; the error handler's final
        // description is the fallback, also when transactionError is null.
        if(transactionError!=null && transactionError.getError()!=null) {
            QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl " + transactionError.getError().getDescription());

            mParent.setError(transactionError.getError().getDescription());
        }
        else {
            QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl " + errorHandler.getFinalDescription());

            mParent.setError(errorHandler.getFinalDescription());
        }
    }

    /**
     * Repeats the last request inside the current transaction with no retry limit here; onRepeat
     * only logs the attempt count.
     */
    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        mParent.getClientInterface().getTransactionManager().tryToRepeatExecuteLastRequestInTransaction();
    }

    /**
     * Sends the same three fixed strings whatever the flag says.
     */
    @Override
    public void onUserInformationRequested(boolean b) {
        mParent.getClientInterface().getTransactionManager().sendTransactionUserData("signature", "phone", "email");
    }

    /**
     * The data is stored before completeTransaction is called, so the parent already holds it when
     * the completion callback arrives.
     */
    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl Transaction data has been received");

        mParent.setCurrentTransactionData(transactionData);

        mParent.getClientInterface().getTransactionManager().completeTransaction();


    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    @Override
    public void onRequestedReportZ() {

    }
    @Override
    public void onStatusFiscalModule(FiscalStatusData data) {

    }

    @Override
    public void onTransactionCompleted() {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl onTransactionCompleted ");

        mParent.setTransactionCompleted();
    }

    @Override
    public void onConnectingProcessStarted(String s) {

    }

    @Override
    public void onNoBoundedPrinterFound() {

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> list) {

    }



    @Override
    public void onPrinterToUseSelectionRequested(List<String> list) {

    }

    @Override
    public void onReconnectNeededToProcess() {

    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean b, String s) {

    }

    @Override
    public void onPrinterForRegistrationGettingCompleted() {

    }

    @Override
    public void onCompletedPrinting(PrinterResult printerResult) {

    }

    @Override
    public void onActivityUpdateUiThread() {

    }

    @Override
    public void onCloseKeyboard() {

    }

    /**
     * Depends on onTransactionsListReceived having run first; the refund is issued for the full
     * stored amount against that transaction.
     */
    @Override
    public void onRefundDataRequested() {
        mParent.getClientInterface().getTransactionManager().setRefundData(mTransaction, mAmount, RefundType.GENERAL);
    }

    @Override
    public void onTransactionsListReceived(List<Transaction> list) {
        // An empty result becomes an error naming the reference, e.g. "Transaction 123456 not
        // found", and no refund starts.
        if (list.isEmpty()) {

            mParent.setError("Transaction " + mRrn + " not found");
        } else {
                // Only the first entry is used; any further matches are ignored.
                mTransaction = list.get(0);

                // The parent decides between voiding the transaction and refunding it; only the
                // refund path continues through this handler.
                if(mParent.readyToVoid(mTransaction)) {
                    mParent.makeVoid(mTransaction);
                }
                else {
                    makeRefund();
                }

        }

    }

    /**
     * Passes this handler so the refund's callbacks come back to this same object, which already
     * holds mTransaction.
     */
    protected void makeRefund()
    {
        mParent.getClientInterface().getTransactionManager().makeCardRefund(this);

    }


    /**
     * Moves on to online processing only when the offline step approved; otherwise nothing is done
     * here.
     */
    @Override
    public void onReceiveCardData(OnlineCardDataDto cardData, boolean offlineTransactionApproved) {
        if (offlineTransactionApproved) {
            mParent.getClientInterface().getTransactionManager().processOnlineTransaction(false);
        }
    }

    @Override
    public void notAuthorized() {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl Not authorized");

    }

    @Override
    public void terminalKeysNotInitialized() {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl Keys not initialized");

    }

    @Override
    public void onRepeat(int retriesCount) {

        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl Repeat attempt number " + retriesCount);
    }

    @Override
    public void onCreatePinPadButtons() {

        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl onCreatePinPadButtons()");

    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl onShowPinPadKeyBoard");

    }

    @Override
    public void onUpdateElementPin(int i) {

        QuaralixLogger.writeLogMessage("EasyCardRefundCallbackHandlerImpl count = " + i);
    }

    /**
     * The requested style type is ignored; null keyboard data is always sent.
     */
    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleType)
    {
        mParent.getClientInterface().getTransactionManager().addVirtualPinKeyboardData(null);
    }

}
