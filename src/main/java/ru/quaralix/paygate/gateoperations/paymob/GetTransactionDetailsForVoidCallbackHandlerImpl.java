/*
 * Forwards the details of a single transaction to TransactionReverser.makeVoid, and reports
 * not-authorized, wrong-API and failed-load results through setError.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.List;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

class GetTransactionDetailsForVoidCallbackHandlerImpl implements GetTransactionDetailsCallbackHandler<Result>, GetTransactionsListCallbackHandler<Result> {
	private final TransactionReverser mParent;

	GetTransactionDetailsForVoidCallbackHandlerImpl(TransactionReverser parent )
	{
		super();
		mParent = parent;
	}

	@Override
	public void onRepeat(int attempt) {
		QuaralixLogger.writeLogMessage( "Repeat attempt number " + attempt );
	}

	@Override
	public void notAuthorized() {
		QuaralixLogger.writeLogMessage( "notAuthorized" );
		this.mParent.setError( "Not autorized" );
	}

	@Override
	public void onWrongApiCalled() {
		this.mParent.setError( "Wrong api called" );
	}

	@Override
	public void onCompleted(Result result) {
		QuaralixLogger.writeLogMessage( "onCompleted" );
		if ( result.getResultType( ) != ResultType.SUCCESSFUL )
		{
			this.mParent.setError( "Load transaction data failed: "  + " " + result.getDescription() );	
		}
	}

	@Override
	public void onTransactionDetailsReceived(Transaction transaction) {
		QuaralixLogger.writeLogMessage( "onTransactionDetailsReceived" + (transaction == null ? "NULL" : transaction) );
		this.mParent.makeVoid( transaction );
	}

	@Override
	public void onSuccessStatusTransaction(Transaction transaction) {
		QuaralixLogger.writeLogMessage( "onTransactionDetailsReceived " + (transaction == null ? "NULL" : transaction.toString()) );
	}

	@Override
	public void onErrorStatusTransaction() {
		QuaralixLogger.writeLogMessage( "onErrorStatusTransaction" );
	}

	@Override
	public void onTransactionsListReceived(List<Transaction> transactions) {
		QuaralixLogger.writeLogMessage( "onTransactionsListReceived" );
	}
}
