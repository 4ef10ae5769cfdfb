/*
 * Shares the register step among payment strategies as a template method. Subclasses supply the
 * request DTO, the response class and the request object, and the final
 * createAndExecuteTransactionRegisterRequest assembles and posts them. If the PI data parameters
 * yield an operation timeout, a copy of the network manager's current HTTP configuration is made
 * with that timeout and five attempts and sent along with the post. Otherwise the manager's
 * existing configuration is used. Replies reach the caller's handler through
 * RegisterTransactionRequestNetworkCallbackReceiver.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.EmptyUtils;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public abstract class RegisterPaymentTransactionRequestExecutionStrategy<T extends TransactionInternalHandler> implements OnlineRequestExecutionStrategy<T,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * Attempts count used whenever a timeout override is applied; no path varies it per request.
     */
    protected final int attemptsNumberDefault = 5;
    protected final int timeoutDefault = 350;
    protected final TransactionDto transactionDto;
    protected final PIDataParameters parameters;

    public RegisterPaymentTransactionRequestExecutionStrategy(TransactionDto transactionDto, PIDataParameters parameters) {
        this.transactionDto = transactionDto;
        this.parameters = parameters;
    }

    /**
     * Called once per register call; subclasses get their own DTO back in getRequest.
     */
    protected abstract DataTransferObject formRequestData();

    protected abstract Class<? extends RegisterTransactionResponse> getResponseClass();

    protected abstract BaseRequest getRequest(TransactionTypeConv transactionType, DataTransferObject requestCallbackParameters);

    /**
     * Declared final so every subclass keeps this order: data, response type, request,
     * configuration, post.
     */
    @Override
    public final void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callbackHandler) {
        // formRequestData must run before getRequest, because getRequest receives its result and
        // may cast it to the subclass's DTO type.
        DataTransferObject requestCallbackParameters = formRequestData();
        Class<? extends RegisterTransactionResponse> responseClass = getResponseClass();
        BaseRequest callbackRequest = getRequest(transactionDto.getTransactionType(), requestCallbackParameters);
        // When the timeout is null, the configuration is null too, and executePostRequest then
        // falls back to the overload without a configuration.
        executePostRequest(callbackRequest, responseClass, callbackHandler, getClientConfiguration(getTimeoutParameter()));
    }

    protected HttpClientConfiguration getClientConfiguration(Integer timeout) {
        // Example: a timeout of 350 gives a configuration with timeout 350 and 5 attempts; a null
        // timeout gives null.
        return timeout != null ? setAttemptsHttpClientConfiguration(timeout, attemptsNumberDefault) : null;
    }

    protected Integer getTimeoutParameter(){
        // A null parameters object means no override; otherwise the value comes from
        // EmptyUtils.getLastNotNullGotValue over getOperationTimeout and may itself be null.
        return parameters == null ? null : EmptyUtils.getLastNotNullGotValue(parameters::getOperationTimeout);
    }

    /**
     * The response class is a raw Class, so any subclass response type passes through unchecked.
     */
    protected void executePostRequest(BaseRequest callbackRequest, Class responseClass, TransactionRegisterInternalCallbackHandler callbackHandler,
                                      HttpClientConfiguration clientConfiguration) {
        if (clientConfiguration != null) {
            RetrofitNetworkManager.getInstance().executePostRequest(callbackRequest, responseClass,
                    new RegisterTransactionRequestNetworkCallbackReceiver(callbackHandler), clientConfiguration);
        } else {
            RetrofitNetworkManager.getInstance().executePostRequest(callbackRequest, responseClass,
                    new RegisterTransactionRequestNetworkCallbackReceiver(callbackHandler));
        }
    }

    /**
     * Only timeout and attempts differ from the active configuration; URL, gzip flag and server
     * choice are copied from it, so the override follows whichever server the manager targets now.
     */
    protected HttpClientConfiguration setAttemptsHttpClientConfiguration(int timeout, int attemptsNumber) {
        HttpClientConfiguration httpClientConfiguration = RetrofitNetworkManager.getInstance().getHttpClientConfiguration();
        return HttpClientConfiguration.createConfiguration(
                httpClientConfiguration.getUrl(),
                httpClientConfiguration.isGzipEnabled(),
                timeout, attemptsNumber,
                httpClientConfiguration.getServerChoose()
        );
    }

}
