/*
 * Builds and sends the server registration request for refunding an e-commerce payment. The
 * register step fills a CardRefundRegisterDto from the TransactionDto, using both the refund's own
 * numbers and the original transaction's number and operational day. It stamps the current phone
 * time and GMT offset, fixes the money type to ECOM, and posts an EcomRefundRegisterRequest
 * through the RetrofitNetworkManager singleton. The reply, parsed as RegisterTransactionResponse,
 * reaches the caller's handler through RegisterTransactionRequestNetworkCallbackReceiver. The
 * transaction-request step is empty.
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
import ru.fenvavo.mpos.service.transactions.network.ecom.EcomRefundRegisterRequest;

/**
 * Of the two steps in the OnlineRequestExecutionStrategy contract, only the register step does any
 * work here.
 */
public class EcomRefundRequestExecutionStrategy
        implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public EcomRefundRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    /**
     * Empty, so nothing is sent and callbackHandler is never called for this step of an e-commerce
     * refund.
     */
    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler callbackHandler) {
        //No action
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callbackHandler){
        // The same DTO type as card refunds is used; only the ECOM money type and the request
        // class set this refund apart.
        CardRefundRegisterDto ecomRequestData = new CardRefundRegisterDto.Builder()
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
                .transactionMoneyType(TransactionMoneyType.ECOM)
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();
        EcomRefundRegisterRequest ecomRefundRegisterRequest = new EcomRefundRegisterRequest(ecomRequestData);
        // No HttpClientConfiguration is passed, so the manager's current timeout and attempt
        // settings are used.
        RetrofitNetworkManager.getInstance().executePostRequest(ecomRefundRegisterRequest,
                RegisterTransactionResponse.class,
                new RegisterTransactionRequestNetworkCallbackReceiver(callbackHandler));
    }
}
