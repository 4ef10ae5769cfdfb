/*
 * Builds and sends the server registration request for refunding a dynamic QR payment. The
 * register step copies several fields from the TransactionDto: login, session, the refund's own
 * and the original transaction's numbers and operational day numbers, amount, coordinates,
 * terminal id and currency. It adds the current phone time and GMT offset, fixes the money type to
 * DYNAMIC_QR, and posts the request through the RetrofitNetworkManager singleton. The reply is
 * parsed as RegisterTransactionResponse and passed to the caller's handler by a
 * RegisterTransactionRequestNetworkCallbackReceiver. The separate transaction-request step does
 * nothing.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.dynamicqr.DynamicQrRefundRegisterRequest;

/**
 * Of the two steps in the OnlineRequestExecutionStrategy contract, only the register step does any
 * work here.
 */
public class DynamicQrRefundRequestExecutionStrategy
        implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public DynamicQrRefundRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    /**
     * Empty, so a caller that runs both steps sends no separate transaction request for a dynamic
     * QR refund and gets nothing back on callbackHandler.
     */
    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler callbackHandler) {
        //No action
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callbackHandler){
        // Phone time and GMT offset are read when this method runs, so each call stamps the
        // request with the moment it was built rather than when the strategy was created.
        CardRefundRegisterDto dynamicQrRequestData = new CardRefundRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .transactionMoneyType(TransactionMoneyType.DYNAMIC_QR)
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();
        DynamicQrRefundRegisterRequest dynamicQrRefundRegisterRequest = new DynamicQrRefundRegisterRequest(dynamicQrRequestData);
        // This uses the overload with no HttpClientConfiguration, so the manager's current timeout
        // and attempt settings apply unchanged.
        RetrofitNetworkManager.getInstance().executePostRequest(dynamicQrRefundRegisterRequest,
                RegisterTransactionResponse.class,
                new RegisterTransactionRequestNetworkCallbackReceiver(callbackHandler));
    }
}
