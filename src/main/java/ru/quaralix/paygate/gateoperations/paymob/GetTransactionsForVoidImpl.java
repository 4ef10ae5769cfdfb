/*
 * Receives a transaction list for voiding and forwards a single match to
 * TransactionReverser.makeVoid; any other outcome goes to setError. The list callback and the
 * completion callback each decide on their own whether to void or to report an error.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.List;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

class GetTransactionsForVoidImpl implements GetTransactionsListCallbackHandler<Result> {
	private final TransactionReverser mParent;
	private Transaction mTransaction = null;
	private Integer operDay_ = null;
	private Integer transactionNumber_ = null;

	GetTransactionsForVoidImpl(TransactionReverser parent, Integer operDay, Integer transactionNumber )
	{
		super();
		this.mParent = parent;
		this.operDay_ = operDay;
		this.transactionNumber_ = transactionNumber;
	}

	@Override
	public void onRepeat(int attempt) {
		QuaralixLogger.writeLogMessage( "GetTransactionsForVoidImpl Repeat attempt number " + attempt );
	}

	@Override
	public void notAuthorized() {
		QuaralixLogger.writeLogMessage( "GetTransactionsForVoidImpl notAuthorized" );
		this.mParent.setError( "Not autorized" );
	}

	@Override
	public void onWrongApiCalled() {
		this.mParent.setError( "Wrong api called" );
	}

	@Override
	public void onCompleted(Result result) {
		QuaralixLogger.writeLogMessage( "GetTransactionsForVoidImpl onCompleted" );
		// A failed load reports the description. On success, mTransaction is voided if it is set,
		// and "Transaction does not found" is reported otherwise.
		if ( result.getResultType( ) != ResultType.SUCCESSFUL )
		{
			this.mParent.setError( "Load transaction data failed: "  + " " + result.getDescription() );	
		}
		else
		{
			if ( this.mTransaction == null )
			{
				this.mParent.setError( "Transaction does not found" );
			}
			else
			{
				this.mParent.makeVoid( this.mTransaction );
			}
		}
	}

	@Override
	public void onTransactionsListReceived(List<Transaction> transactions) {
		// Only a list of exactly one entry counts as found. For example, size 1 voids entry 0,
		// while size 0 or 2 reports "Transaction does not found".
		QuaralixLogger.writeLogMessage( "GetTransactionsForVoidImpl onTransactionsListReceived " + transactions.size() );
		if ( transactions.size() == 1 )
		{
			this.mParent.makeVoid( transactions.get( 0 ) );
		}
		else
		{
			this.mParent.setError( "Transaction does not found" );
		}
	}
	
}
