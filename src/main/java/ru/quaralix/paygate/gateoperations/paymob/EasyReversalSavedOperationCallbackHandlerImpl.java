/*
 * Reverses a saved operation after a failure and reports the original failure to the parent
 * worker. The text in mOriginalError is fixed at construction. Most callbacks only pass a status
 * label to PaymobWorker.showMessage. Three callbacks end the flow by calling setPaymobError with
 * that original text and an error category: onTransactionIsNotReversible, onWrongApiCalled and
 * onTransactionCompleted. The first two also clear the last-transaction information on all readers
 * before reporting.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.List;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalSavedOperationCallbackHandler;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class EasyReversalSavedOperationCallbackHandlerImpl implements EasyReversalSavedOperationCallbackHandler {
	/**
	 * Error text of the operation being reversed. Each callback that ends the flow reports this
	 * text unchanged, so the parent sees the first failure and not a reversal outcome.
	 */
	private String mOriginalError;
	/**
	 * Gets every status label and the final error. Its clientInterface gives access to the
	 * transaction manager used for clearing reader state.
	 */
	private PaymobWorker mParent;

	public EasyReversalSavedOperationCallbackHandlerImpl( PaymobWorker parent, String originalError )
	{
		super();
		this.mParent = parent;
		this.mOriginalError = originalError;
	}

	@Override
	public void onTransactionIsNotReversible() {
		showMessage( "onTransactionIsNotReversible" );
		QuaralixLogger.writeLogMessage( "EasyReversalSavedOperationCallbackHandlerImpl onTransactionIsNotReversible" );
		this.mParent.clientInterface.getTransactionManager( ).clearLastTransactionInformationAllReaders();
		this.mParent.setPaymobError(this. mOriginalError, PaymentActivityErrors.TRANSACTION_ERROR);
	}

	@Override
	public void onSelectTransaction() {
		showMessage( "onSelectTransaction" );
	}

	@Override
	public void onCompletedPrinting(PrinterResult result) {
		showMessage( "onCompletedPrinting" );
	}

	@Override
	public void onStatusFiscalModule(FiscalStatusData statusData) {
		showMessage( "onStatusFiscalModule" );
	}

	@Override
	public void onTransactionSelectionRequested(List list) {
		showMessage( "onTransactionSelectionRequested" );
	}

	@Override
	public void onCardShortPanRequested() {
		showMessage( "onCardShortPanRequested" );
	}

	@Override
	public void notAuthorized() {
		showMessage( "Not authorized" );
	}

	@Override
	public void terminalKeysNotInitialized() {
		showMessage( "Keys not initialized" );
	}

	@Override
	public void onCompleted(Result result) {
		showMessage( "onCompleted" );
	}

	@Override
	public void onWrongApiCalled() {
		QuaralixLogger.writeLogMessage( "EasyReversalSavedOperationCallbackHandlerImpl onWrongApiCalled" );
		showMessage( "Вызов неверного API" );
		this.mParent.clientInterface.getTransactionManager( ).clearLastTransactionInformationAllReaders();
		this.mParent.setPaymobError(this. mOriginalError, PaymentActivityErrors.WRONG_API_ERROR);
	}

	@Override
	public void onRequestedReportZ() {
		showMessage( "onRequestedReportZ" );
	}

	@Override
	public void onTransactionInit() {
		showMessage( "onTransactionInit" );
	}

	@Override
	public void onTransactionExecutionStatusChanged(TransactionExecutionStatus status) {
		showMessage( "onTransactionExecutionStatusChanged: " );
	}

	@Override
	public void onUserInformationRequested(boolean requested) {
		showMessage( "onUserInformationRequested" );
	}
	
	@Override
	public void onError(ErrorHandler errorHandler, TransactionErrorData errorData ) {
		showMessage( "onError" );
	}
	
	@Override
	public void onErrorWithPossibilityToRetry( ErrorHandler errorHandler )
	{
		showMessage( "onErrorWithPossibilityToRetry" );
	}

	@Override
	public void onTransactionDataReceivedError(TransactionData transactionData) {
		showMessage( "onTransactionDataReceivedError" );
	}

	@Override
	public void onTransactionDataReceived(TransactionData transactionData) {
		showMessage( "onTransactionDataReceived" );
	}

    @Override
    public void onTransactionCompleted() {
        showMessage("onTransactionCompleted");
        this.mParent.setPaymobError(this. mOriginalError, PaymentActivityErrors.TRANSACTION_ERROR);
    }

    @Override
	public void onRepeat(int attempt) {
		showMessage( "onRepeat" );
	}

	@Override
	public void onPrinterForRegistrationGettingCompleted() {
		showMessage( "onPrinterForRegistrationGettingCompleted" );
	}

	@Override
	public void onNoBoundedPrinterFound() {
		showMessage( "onNoBoundedPrinterFound" );
	}

	@Override
	public void onPrinterToUseSelectionRequested(List list)
	{
		showMessage( "onPrinterToUseSelectionRequested" );
	}
	
	/**
	 * Single point through which every callback routes its status text to the parent.
	 */
	private void showMessage( String msg )
	{
		mParent.showMessage( msg );
	}

}
