/*
 * Receives the network outcome of the reversal confirm step and passes one
 * TransactionOperationConfirmOutputData, typed by the response, to the confirm handler. Logging
 * marks which path ran. Repeat notices go to the handler's onRepeat and build no output. Unlike
 * the refund receiver, every error is reported as WITH_ERROR without reading a host answer code.
 */
package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.TransactionOperationConfirmOutputData;

/**
 * Turns the answer to the reversal confirm into one confirm output.
 */
public class ReversalContinueRequestNetworkCallbackReceiver implements NetworkRequestCallbackReceiver<ReversalContinueResponse> {

    /**
     * Set once in the constructor; every callback reports to it.
     */
    private final ConfirmResponseHandler handler;

    public ReversalContinueRequestNetworkCallbackReceiver(ConfirmResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(ReversalContinueResponse response) {
        Logger.d("onSuccess");
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(ReversalContinueResponse response) {
        Logger.e("onError");
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        Logger.e("onException");
        // With no response, ExceptionParser derives the code from the mapped exception, which also
        // gives the message.
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }

    /**
     * Passes the count of repeats still available straight on; nothing is reported through
     * onResult here.
     */
    @Override
    public void onRepeat(int repeatCountAvailable) {
        handler.onRepeat(repeatCountAvailable);
    }
}
