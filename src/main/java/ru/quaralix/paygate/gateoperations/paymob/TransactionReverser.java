/*
 * Cancels or refunds an earlier card transaction for a PaymobWorker. startVoid looks the
 * transaction up by details when a mobile terminal number is given, otherwise by a list filtered
 * on operational day and transaction number. startRefund looks it up by RRN, and the handlers
 * created in each method receive the lookup result. makeVoid starts a card reversal for a chosen
 * transaction, and readyToVoid checks a candidate against the authorized operational day and the
 * refund amount. The other methods pass context, errors, messages, transaction data and completion
 * through to the parent.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import android.content.Context;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.data.GetTransactionsListDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public class TransactionReverser
{
    private PaymobWorker mParent;
    /**
     * Authorization data that supplies the operational day number readyToVoid compares against.
     */
    private M4AuthWrapper mAuthData;
    private Integer mTransactionNumber;
    private Integer mMobileTerminalNumber;
    private String mRRN;
    private Integer mOperDay;
    private long mAmount;
    /**
     * True after startVoid and false after startRefund, so it records which flow was started last.
     */
    private boolean mSourceIsVoid;
    EasyReversalCardCallbackHandlerImpl easyReversalCardCallbackHandler;
    GetTransactionDetailsForVoidCallbackHandlerImpl getTransactionDetailsForVoidCallbackHandlerImpl;
    EasyCardRefundCallbackHandlerImpl easyCardRefundCallbackHandler;

    TransactionReverser(PaymobWorker parent, M4AuthWrapper data)
    {
        QuaralixLogger.writeLogMessage("TransactionReverser TransactionReverser");
        mParent = parent;
        mAuthData = data;
    }

    public TransactionData getCurrentTransactionData()
    {
        return mParent.getCurrentTransactionData();
    }

    public void startVoid(Integer transNum, Integer operDay, Integer mobileTerminalNumber)
    {
        QuaralixLogger.writeLogMessage("TransactionReverser startVoid ");
        // All three arguments must be non-null, because toString on null throws
        // NullPointerException here.
        QuaralixLogger.writeLogMessage("TransactionReverser startVoid " + transNum.toString() + " " + operDay.toString() + " " + mobileTerminalNumber.toString());
        mSourceIsVoid = true;
        mTransactionNumber = transNum;
        mOperDay = operDay;
        mMobileTerminalNumber = mobileTerminalNumber;
        mParent.clientInterface.cancel();
        // With a positive mobile terminal number, the single transaction is fetched by operational
        // day, transaction number and that terminal number. Otherwise a list filtered by day and
        // number is requested, and GetTransactionsForVoidImpl receives it.
        if (mobileTerminalNumber.intValue() > 0)
        {
            getTransactionDetailsForVoidCallbackHandlerImpl = new GetTransactionDetailsForVoidCallbackHandlerImpl(this);
            mParent.clientInterface.getTransactionManager().getTransactionDetails(getTransactionDetailsForVoidCallbackHandlerImpl,
                    mOperDay.intValue(),
                    mTransactionNumber.intValue(),
                    mMobileTerminalNumber.intValue()
            );
        }
        else
        {
            GetTransactionsListDto.Builder builder = new GetTransactionsListDto.Builder(20, 0, GetOperationType.SHOW);
            GetTransactionsListDto dto = builder.filterData(new TransactionFilterData.Builder()
                    .setOperDay(operDay)
                    .setTransNum(transNum)
                    .build()).build();
            mParent.clientInterface.getTransactionManager().getTransactionsList(new GetTransactionsForVoidImpl(this, operDay, transNum), dto);
        }
    }
    public void startRefund(String rrn, long amount)
    {
        mSourceIsVoid = false;
        mRRN = rrn;
        mAmount = amount;
        // The refund handler gets the amount and the RRN directly and is also the list callback
        // for the RRN search below.
        easyCardRefundCallbackHandler = new EasyCardRefundCallbackHandlerImpl( this, amount, rrn);
        mParent.clientInterface.cancel();
        GetTransactionsListDto.Builder builder = new GetTransactionsListDto.Builder(20, 0, GetOperationType.SHOW);
        GetTransactionsListDto dto = builder.filterData( new TransactionFilterData.Builder().setRrn(rrn).build()).build();
        mParent.clientInterface.getTransactionManager().getTransactionsList(easyCardRefundCallbackHandler, dto);
    }
    /**
     * True only when the transaction exists, belongs to the authorized operational day and has an
     * amount equal to mAmount, which startRefund sets. For example, with mAmount 1500 a same-day
     * transaction of 1500 passes and one of 1499 fails.
     */
    public boolean readyToVoid(Transaction transaction)
    {
        return (transaction != null
                && transaction.getOperationalDayNumber() == mAuthData.getOperationalDayNumber()
                && transaction.getAmount().longValue() == mAmount);
    }
    public Context getContext()
    {
        return mParent.getContext();
    }
    public void setError(String error)
    {
        // Errors raised here reach the parent tagged as TRANSACTION_ERROR.
        mParent.setPaymobError(error, PaymentActivityErrors.TRANSACTION_ERROR);
    }
    public void showMessage(String message)
    {
        mParent.showMessage(message);
    }

    public void makeVoid(Transaction tran)
    {
        QuaralixLogger.writeLogMessage("Transactionreverser makeVoid");
        QuaralixLogger.writeLogMessage("Transactionreverser makeVoid " + (tran == null ? "NULL" : tran.toString()));
        QuaralixLogger.writeLogMessage("Transactionreverser makeVoid " + (tran == null ? "NULL" : tran.getExternalTerminalId() + " " + tran.getMobileTerminalId()));
        QuaralixLogger.writeLogMessage("Transactionreverser makeVoid " + (tran != null ? tran.getMaskedPan() : "NULL"));
        // The reversal handler holds the chosen transaction, and makeCardReversal is given only
        // that handler.
        easyReversalCardCallbackHandler = new EasyReversalCardCallbackHandlerImpl(this, tran);
        mParent.clientInterface.getTransactionManager().makeCardReversal(easyReversalCardCallbackHandler);
    }

    public M4BankMposClientInterfaceFacade getClientInterface()
    {
        return mParent.clientInterface;
    }

    public void setTransactionCompleted()
    {
        mParent.setTransactionCompleted();
    }

    public void setCurrentTransactionData(TransactionData data)
    {
        mParent.setCurrentTransactionData(data);
    }
}
