package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;

/**
 * Turns the answer to a card refund into one TransactionOutputData, telling a host decline from a processing error.
 */
public class RefundRequestNetworkCallbackReceiver implements NetworkRequestCallbackReceiver<RefundResponse> {

    /**
     * Host (ISO 8583) answer codes with their own handling: the issuer can't be reached, or the
     * card must be inserted and the operation repeated with the chip.
     */
    private static final String HOST_CODE_ISSUER_UNAVAILABLE = "91";
    private static final String HOST_CODE_SOFT_DECLINE = "65";

    private final OnlineTransactionResponseHandler handler;

    public RefundRequestNetworkCallbackReceiver(OnlineTransactionResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(RefundResponse response) {
        Logger.d("onSuccess");
        handler.onResult(new TransactionOutputData(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(RefundResponse response) {
        Logger.e("onError");
        handler.onResult(new TransactionOutputData(resultTypeOfError(response), response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        Logger.e("onException");
        handler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }

    @Override
    public void onRepeat(int repeatCountAvailable) {
        handler.onRepeat(repeatCountAvailable);
    }

    /**
     * An error with a host answer code was declined by the host (or the issuer was unavailable,
     * or the card must be read by its chip); one without it failed in the processing itself.
     */
    private ResultType resultTypeOfError(RefundResponse response) {
        String hostCode = response.getHostResultCode();
        if (hostCode == null || hostCode.isEmpty()) {
            return ResultType.WITH_ERROR;
        }
        if (HOST_CODE_ISSUER_UNAVAILABLE.equals(hostCode)) {
            return ResultType.ISSUER_UNAVAILABLE;
        }
        if (HOST_CODE_SOFT_DECLINE.equals(hostCode)) {
            return ResultType.REPEAT_ONLY_CONTACT_TRANSACTION;
        }
        return ResultType.DECLINED_BY_HOST;
    }
}
