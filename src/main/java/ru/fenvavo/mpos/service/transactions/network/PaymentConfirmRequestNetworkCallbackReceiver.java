/*
 * Turns each of the three outcomes of a payment confirm call into a
 * TransactionOperationConfirmOutputData and passes it to the ConfirmResponseHandler supplied at
 * construction. Every outcome is also logged.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.TransactionOperationConfirmOutputData;

public class PaymentConfirmRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<PaymentConfirmResponse, ConfirmResponseHandler>
{

    public PaymentConfirmRequestNetworkCallbackReceiver(final ConfirmResponseHandler confirmResponseHandler)
    {
        super(confirmResponseHandler);
    }

    @Override
    public void onSuccess(final PaymentConfirmResponse responseObject)
    {
        Logger.d("onSuccess");
        // On success the result string is left null; the handler gets the result code and the full
        // response.
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.SUCCESSFUL, responseObject.getResultCode(), null, responseObject));
    }

    @Override
    public void onError(final PaymentConfirmResponse errorResponseObject)
    {
        Logger.e("onError");
        // An error response still arrives as a parsed object, so its own code and message are
        // forwarded together with it.
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_ERROR, errorResponseObject.getResultCode(), errorResponseObject.getResultString(), errorResponseObject));
    }

    @Override
    public void onException(final MappedException e)
    {
        Logger.e("onException");
        // No response body exists on an exception, so ExceptionParser derives the result code and
        // the response slot is null.
        handler.onResult(new TransactionOperationConfirmOutputData<>(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }
}
