/*
 * Loads terminal keys until every needed key type is present. mNeed holds the types still missing;
 * it is the caller's set and is changed in place. onKeyTypesLoad removes the types that were
 * loaded. On a successful completion, an empty set calls completeReport. Otherwise the current
 * client operation is cancelled and a load for one remaining type is started with this same
 * handler, so the loop repeats until the set is empty or a failure is reported as LOAD_KEYS_ERROR.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.result.Result;

class LoadTerminalKeysCallbackHandlerImpl implements LoadTerminalKeysCallbackHandler<Result>
{
	private final PaymobWorker mParent;
	/**
	 * The caller's set, not a copy. Types are removed as they load, so the caller sees the
	 * shrinking set.
	 */
	private HashSet<TerminalKeyType> mNeed;

	public LoadTerminalKeysCallbackHandlerImpl( PaymobWorker parent, HashSet<TerminalKeyType> need )
	{
		super();
		this.mParent = parent;
		this.mNeed = need;
	}
	
	@Override
	public void notAuthorized() {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl Not authorized" );
	}

	@Override
	public void terminalKeysNotInitialized() {
		mParent.showMessage( "Ключи не инициализированы" );
	}

	@Override
	public void onWrongApiCalled() {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl onWrongApiCalled" );
	}

	@Override
	public void onKeyTypesLoad(List<TerminalKeyType> keyTypes, String message, ResultCode resultCode) {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl Keys loaded" );
		
		for ( TerminalKeyType key: keyTypes )
		{
			mNeed.remove( key );
		}
	}

	@Override
	public void onKeyTypesReceived(List<TerminalKeyType> keyTypes, String message, ResultCode resultCode) {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl Keys received" );
	}

	@Override
	public void onError(String message, ResultCode resultCode) {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl onError " + message );
		this.mParent.setPaymobError( message, PaymentActivityErrors.LOAD_KEYS_ERROR );
	}

	@Override
	public void onCompleted(Result result) {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl onComplete " + result.getDescription() );
		
		// Only a successful result continues the loop. Any other result ends it with the result's
		// description as a LOAD_KEYS_ERROR.
		if ( result.getResultType( ) == ResultType.SUCCESSFUL )
		{
			if ( mNeed.isEmpty( ) )
			{
				mParent.completeReport( );
			}
			else
			{
				// Load the remaining key types one at a time
				mParent.clientInterface.cancel( );
				// Wraps one remaining type in a one-element set inside a one-element list. Which
				// type is chosen depends on HashSet iteration order.
				List<Set<TerminalKeyType>> key2load = new ArrayList<Set<TerminalKeyType>>()
						{{ add( new HashSet<TerminalKeyType>( )
								{{ add( mNeed.iterator( ).next( ) );}}
							  ); }}; 
				// Passing this routes the next onKeyTypesLoad and onCompleted back here. The set
				// shrinks only through onKeyTypesLoad, so progress depends on that callback
				// listing the requested type.
				mParent.clientInterface.getCardReaderManager().loadTerminalKeys( this, key2load );
			}
		}
		else
		{
			this.mParent.setPaymobError(result.getDescription( ), PaymentActivityErrors.LOAD_KEYS_ERROR);
		}
	}

	@Override
	public void onCardReaderForTransactionGettingCompleted() {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl Reader has been received" );
	}

	@Override
	public void onDeviceToConnectSelectionRequested(List<String> devices) {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl onDeviceToConnectSelectionRequested" );
	}

	@Override
	public void onDeviceToUseSelectionRequested(List<Reader> readers) {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl onDeviceToUseSelectionRequested" );
	}

	@Override
	public void onNoBoundedDevicesFound() {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl No bounded readers" );
	}

	@Override
	public void onConnectingProcessStarted(String device) {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl onConnectingProcessStarted" );
	}

	@Override
	public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean disconnected, String message) {
		QuaralixLogger.writeLogMessage( "LoadTerminalKeysCallbackHandlerImpl onDisconnectedEventReceivedOrCanNotEstablishConnection" );
	}

}
