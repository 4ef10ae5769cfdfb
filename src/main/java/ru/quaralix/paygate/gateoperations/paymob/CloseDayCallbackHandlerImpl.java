/*
 * Runs the close-day step. From the received list it keeps only transactions with status
 * COMPLETED, REVERSED or COMPLETED_BY_CASHIER, wraps them in a successful CloseDayResult and
 * passes that to onCompleted(CloseDayResult). On success it cancels the client's current operation
 * and prints a short reconciliation report built from the kept transactions and the parent's auth
 * response. A PrintingCdCallbackHandlerImpl that holds this handler receives the print result.
 * complete() gives the stored result to the parent, so it has to run after onCompleted has stored
 * one, and failures reach the parent as CLOSE_DAY_ERROR.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.ArrayList;
import java.util.List;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.TotalResultData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.result.reports.CloseDayResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.network.reports.closeday.CloseDayResponseInfo;

class CloseDayCallbackHandlerImpl implements CloseDayCallbackHandler<Result> {
    private final PaymobWorker mParent;
    /**
     * Null until onCompleted(CloseDayResult) runs; complete() passes it to the parent as is.
     */
    private CloseDayResult mResult;
    /**
     * Kept as a field so the printing handler is referenced for as long as this handler is.
     */
    private PrintingCdCallbackHandlerImpl printingCallbackHandler;

    CloseDayCallbackHandlerImpl(PaymobWorker parent) {
        mParent = parent;
        mResult = null;
    }

    @Override
    public void onTransactionsListReceived(List<Transaction> transactions, List<CloseDayResponseInfo> closeDayResponseInfo, TotalResultData totalResultData) {
        QuaralixLogger.writeLogMessage("CloseDayCallbackHandlerImpl onTransactionsListReceived");
        // Возвращаем только транзакции со статусами COMPLETED, REVERSED и COMPLETED_BY_CASHIER
        List<Transaction> completedTransactions = new ArrayList<>(transactions.size());
        for (Transaction t : transactions) {
            if (t != null &&
                    (t.getOperationStatus() == OperationStatus.COMPLETED
                            || t.getOperationStatus() == OperationStatus.REVERSED
                            || t.getOperationStatus() == OperationStatus.COMPLETED_BY_CASHIER)
            )
                completedTransactions.add(t);
        }

        // The result is always SUCCESSFUL with "OK" texts, even when no transaction passes the
        // filter.
        CloseDayResult rs = new CloseDayResult(ResultType.SUCCESSFUL, "OK", "OK", completedTransactions, closeDayResponseInfo, totalResultData);
        onCompleted(rs);
    }

    @Override
    public void onCompleted(CloseDayResult result) {
        QuaralixLogger.writeLogMessage("CloseDayCallbackHandlerImpl onCompleted 1");

        mResult = result;
        // For a failed result, the error text is the result code and description joined by " : ",
        // for example "5 : Declined".
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // The client's current operation is cancelled before the printer manager is used.
            mParent.clientInterface.cancel();
            printingCallbackHandler = new PrintingCdCallbackHandlerImpl(this);
            mParent.clientInterface.getPrinterManager().printReconciliationReportShort(printingCallbackHandler,
                    new ExternalReconciliationData.Builder().reconciliationData(
                            new ReconciliationData(new ReconciliationPrinterDataBuilder(mParent.getAuthResp()).makeReversalData(result.getTransactions()), true)
                    ).build());
        } else
            setError(result.getResultCode() + " : " + result.getDescription());
    }

    @Override
    public void notAuthorized() {
        QuaralixLogger.writeLogMessage("CloseDayCallbackHandlerImpl notAuthorized");

    }

    /**
     * Only logs; the close-day flow runs through the CloseDayResult overload.
     */
    @Override
    public void onCompleted(Result result) {
        QuaralixLogger.writeLogMessage("CloseDayCallbackHandlerImpl onCompleted 2");
    }

    @Override
    public void onWrongApiCalled() {
        QuaralixLogger.writeLogMessage("CloseDayCallbackHandlerImpl onWrongApiCalled ");
    }

    @Override
    public void onRepeat(int i) {
        QuaralixLogger.writeLogMessage("CloseDayCallbackHandlerImpl Repeat attempt number " + i);
    }

    public void complete() {
        QuaralixLogger.writeLogMessage("CloseDayCallbackHandlerImpl complete ");
        // Passes the stored result to the parent, which is null if onCompleted(CloseDayResult) has
        // not run.
        mParent.setCloseDayCompleted(mResult);
    }

    public void setError(String errorMessage) {
        mParent.setPaymobError(errorMessage, PaymentActivityErrors.CLOSE_DAY_ERROR);
    }

    public void showMessage(String str) {
        mParent.showMessage(str);
    }

    public M4BankMposClientInterfaceFacade getClientInterface() {
        return mParent.clientInterface;
    }
}
