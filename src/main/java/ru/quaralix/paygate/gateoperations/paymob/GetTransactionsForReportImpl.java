/*
 * Loads transactions for a report printed by ReportPrinter. mPrintReceiptCopy picks the path. When
 * true, the whole list goes to printReceiptCopy. When false, the list is filtered to COMPLETED,
 * REVERSED and COMPLETED_BY_CASHIER entries and passed to printReport. A successful completion
 * separately calls printReport with null.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.ArrayList;
import java.util.List;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

class GetTransactionsForReportImpl implements GetTransactionsListCallbackHandler<Result> {
	private final ReportPrinter mParent;
	/**
	 * Fixed at construction, and selects between printing a receipt copy and printing the filtered
	 * report.
	 */
	private final boolean mPrintReceiptCopy;

	GetTransactionsForReportImpl(ReportPrinter parent, boolean printReceiptCopy )
	{
		super();
		this.mParent = parent;
		this.mPrintReceiptCopy = printReceiptCopy;
	}

	@Override
	public void onRepeat(int attempt) {
		QuaralixLogger.writeLogMessage( "GetTransactionsForReportImpl Repeat attempt number " + attempt );
	}

	@Override
	public void notAuthorized() {
		QuaralixLogger.writeLogMessage( "GetTransactionsForReportImpl notAuthorized" );
		this.mParent.setError( "Not autorized" );
	}

	@Override
	public void onWrongApiCalled() {
		this.mParent.setError( "Wrong api called" );
	}

	@Override
	public void onCompleted(Result result) {
		QuaralixLogger.writeLogMessage( "GetTransactionsForReportImpl onCompleted" );
		if ( result.getResultType( ) != ResultType.SUCCESSFUL )
		{
			this.mParent.setError( "Load transaction data failed: "  + " " + result.getDescription() );	
		}
		else
		{
			this.mParent.printReport( null );
		}
	}

	@Override
	public void onTransactionsListReceived(List<Transaction> transactions) {
		QuaralixLogger.writeLogMessage( "GetTransactionsForReportImpl onTransactionsListReceived" );
		if ( this.mPrintReceiptCopy )
		{
			this.mParent.printReceiptCopy( transactions );
		}
		else
		{
			if ( transactions != null ) 
			{
				// The input size is used as the capacity because it is an upper bound on the
				// filtered count.
				List<Transaction> purchaseTransactions = new ArrayList<Transaction>(transactions.size());
				for ( Transaction oper: transactions )
				{
					if ( oper != null && 
							( 
								   oper.getOperationStatus( ) == OperationStatus.COMPLETED
								|| oper.getOperationStatus( ) == OperationStatus.REVERSED
								|| oper.getOperationStatus( ) == OperationStatus.COMPLETED_BY_CASHIER
							) 
					   )
					{
						purchaseTransactions.add( oper );
					}
				}
				this.mParent.printReport( purchaseTransactions );
			}
		}
	}
	
}
