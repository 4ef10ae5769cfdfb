/*
 * Loads the details of a declined transaction so the parent's error report can include them. The
 * details callback and the completion callback can each report. If a Transaction is known, they
 * call the three-argument setPaymobError with the stored TransactionData and that Transaction.
 * Otherwise they first hand the TransactionData to setCurrentTransactionData, then report a
 * categorized error. mCurrentTransaction is written by onTransactionDetailsReceived and read by
 * onCompleted, so the order in which those two arrive decides which branch onCompleted takes.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.List;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

class GetTransactionDetailsForDeclinedCallbackHandlerImpl implements GetTransactionDetailsCallbackHandler<Result>, GetTransactionsListCallbackHandler<Result> {
	/**
	 * Stays null until details arrive. onCompleted uses it to choose between a detailed error and
	 * a plain categorized error.
	 */
	private Transaction mCurrentTransaction = null;
	private final PaymobWorker mParent;
	@SuppressWarnings("unused")
	private final M4AuthWrapper mAuth;
	private final TransactionData mTransactionData;
	/**
	 * Decline text given at construction. Every reporting path passes it on, with a prefix line
	 * added for the not-authorized and wrong-API cases.
	 */
	private final String mErrorText;

    GetTransactionDetailsForDeclinedCallbackHandlerImpl(PaymobWorker parent, TransactionData transactionData, M4AuthWrapper auth, String errorText )
	{
		super();
		mParent = parent;
		mTransactionData = transactionData;
		mAuth = auth;
		mErrorText = errorText;
	}

	@Override
	public void onRepeat(int attempt) {
		QuaralixLogger.writeLogMessage( "GetTransactionDetailsForDeclinedCallbackHandlerImpl Repeat attempt number " + attempt );
	}

	@Override
	public void notAuthorized() {
		QuaralixLogger.writeLogMessage( "GetTransactionDetailsForDeclinedCallbackHandlerImpl notAuthorized" );
		this.mParent.setCurrentTransactionData( mTransactionData );
		this.mParent.setPaymobError( "Not autorized\n" + mErrorText, PaymentActivityErrors.AUTHORIZATION_ERROR );
	}

	@Override
	public void onWrongApiCalled() {
		QuaralixLogger.writeLogMessage( "GetTransactionDetailsForDeclinedCallbackHandlerImpl onWrongApiCalled" );
		this.mParent.setCurrentTransactionData( mTransactionData );
		this.mParent.setPaymobError( "Wrong api called\n" + mErrorText, PaymentActivityErrors.WRONG_API_ERROR );
	}

	@Override
	public void onCompleted(Result result) {
		QuaralixLogger.writeLogMessage( "GetTransactionDetailsForDeclinedCallbackHandlerImpl onCompleted" );
		if ( result.getResultType( ) == ResultType.SUCCESSFUL && ( this.mCurrentTransaction != null ) )
		{
			this.mParent.setPaymobError( mErrorText, mTransactionData, mCurrentTransaction );	
		}
		else
		{
			this.mParent.setCurrentTransactionData( mTransactionData );
			this.mParent.setPaymobError( mErrorText, PaymentActivityErrors.TRANSACTION_ERROR );
		}
	}

	@Override
	public void onTransactionDetailsReceived(Transaction transaction) {
		QuaralixLogger.writeLogMessage( "GetTransactionDetailsForDeclinedCallbackHandlerImpl onTransactionDetailsReceived " + (transaction == null ? "NULL" : transaction.toString()) );
		this.mCurrentTransaction = transaction;
		if (transaction == null) {
			this.mParent.setCurrentTransactionData(mTransactionData);
			this.mParent.setPaymobError(mErrorText, PaymentActivityErrors.TRANSACTION_ERROR);
		} else {
			this.mParent.setPaymobError(mErrorText, mTransactionData, transaction);
		}
	}

	@Override
	public void onSuccessStatusTransaction(Transaction transaction) {
		QuaralixLogger.writeLogMessage( "GetTransactionDetailsForDeclinedCallbackHandlerImpl onSuccessStatusTransaction " + (transaction == null ? "NULL" : transaction.toString()) );
	}

	@Override
	public void onErrorStatusTransaction() {
		QuaralixLogger.writeLogMessage( "GetTransactionDetailsForDeclinedCallbackHandlerImpl onErrorStatusTransaction" );
	}

	@Override
	public void onTransactionsListReceived(List<Transaction> transactions) {
		QuaralixLogger.writeLogMessage( "GetTransactionDetailsForDeclinedCallbackHandlerImpl onTransactionsListReceived" );
	}
}
