/*
 * Converts the network outcomes of a register request into RegisterTransactionOutputData for
 * TransactionRegisterInternalCallbackHandler and passes retry counts on. Success and error keep
 * the answer, and only the error carries a description. An exception has no answer; its code comes
 * from ExceptionParser.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;

/**
 * Turns the answer to a register request into one RegisterTransactionOutputData. A register answer carries no host code, so its errors are processing errors.
 */
public class RegisterTransactionRequestNetworkCallbackReceiver implements NetworkRequestCallbackReceiver<RegisterTransactionResponse> {

    /**
     * Created by the execution strategy with the shared transaction data and DTO.
     */
    private final TransactionRegisterInternalCallbackHandler handler;

    public RegisterTransactionRequestNetworkCallbackReceiver(TransactionRegisterInternalCallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(RegisterTransactionResponse response) {
        Logger.d("onSuccess");
        // The description is null on success.
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.SUCCESSFUL, response.getResultCode(), null, response));
    }

    @Override
    public void onError(RegisterTransactionResponse response) {
        Logger.e("onError");
        // An error keeps the answer, so its merchant fields are still available.
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.WITH_ERROR, response.getResultCode(), response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        Logger.e("onException");
        // The response is null here, so handlers must not read merchant or PIData fields for this
        // type.
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.WITH_EXCEPTION, new ExceptionParser().parseResultCode(e), e.getResultString(), null));
    }

    @Override
    public void onRepeat(int repeatCountAvailable) {
        // Retry counts go straight to the handler.
        handler.onRepeat(repeatCountAvailable);
    }
}
