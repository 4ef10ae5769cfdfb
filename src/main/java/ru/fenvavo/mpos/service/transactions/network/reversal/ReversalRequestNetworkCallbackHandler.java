/*
 * Receives the network outcome of a reversal and passes one TransactionOutputData to the same kind
 * of online transaction handler the refund receiver uses. The arguments are type, result code,
 * message and response; a success has no message. Repeat counts are forwarded to the handler's
 * onRepeat.
 */
package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;

/**
 * Turns the answer to a reversal into one TransactionOutputData.
 */
public class ReversalRequestNetworkCallbackHandler implements NetworkRequestCallbackReceiver<ReversalResponse> {

    private final OnlineTransactionResponseHandler handler;

    public ReversalRequestNetworkCallbackHandler(OnlineTransactionResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(ReversalResponse response) {
        Logger.d("onSuccess");
        handler.onResult(new TransactionOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(ReversalResponse response) {
        Logger.e("onError");
        // Every error becomes WITH_ERROR; the host answer code is not examined, so a host decline
        // and a processing error reach the handler alike.
        handler.onResult(new TransactionOutputData(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        Logger.e("onException");
        handler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }

    /**
     * Forwards the remaining repeat count unchanged; no output data is built.
     */
    @Override
    public void onRepeat(int repeatCountAvailable) {
        handler.onRepeat(repeatCountAvailable);
    }
}
