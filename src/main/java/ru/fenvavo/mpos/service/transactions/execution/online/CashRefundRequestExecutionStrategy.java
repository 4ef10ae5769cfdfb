/*
 * Registers a cash refund with the server in a single register request.
 * createAndExecuteTransactionRegisterRequest builds a refund register body from TransactionDto
 * with money type CASH and picks the request class by transaction type. It posts the request
 * through the shared RetrofitNetworkManager and passes the parsed RegisterTransactionResponse to
 * the caller's handler. The body reuses CardRefundRegisterDto, like the card refund's register
 * step, but it omits the card reader number.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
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
import ru.fenvavo.mpos.service.transactions.network.cash.CashExpenseRefundRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.cash.CashRefundRegisterRequest;

public class CashRefundRequestExecutionStrategy implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public CashRefundRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler transactionRegisterInternalCallbackHandler) {
        // Links this refund to the original transaction through both pairs of transaction and
        // operational day numbers. The phone time and GMT offset come from TimeDataProvider when
        // the body is built, so they reflect the moment of sending.
        CardRefundRegisterDto cardRefundDto = new CardRefundRegisterDto.Builder()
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
                .transactionMoneyType(TransactionMoneyType.CASH)
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();
        // The reply is parsed as RegisterTransactionResponse and handed to the caller's register
        // handler through RegisterTransactionRequestNetworkCallbackReceiver.
        RetrofitNetworkManager.getInstance().executePostRequest(getCashRefundRegisterRequest(transactionDto.getTransactionType(), cardRefundDto),
                RegisterTransactionResponse.class,
                new RegisterTransactionRequestNetworkCallbackReceiver(transactionRegisterInternalCallbackHandler));
    }

    /**
     * EXPENSE_REFUND selects CashExpenseRefundRegisterRequest and any other type the plain
     * CashRefundRegisterRequest. Because the return type is CashRefundRegisterRequest, the expense
     * variant must be a subclass of it. A null transaction type throws NullPointerException at the
     * switch.
     */
    private CashRefundRegisterRequest getCashRefundRegisterRequest(TransactionTypeConv transactionTypeConv, CardRefundRegisterDto cardRefundDto) {
        switch(transactionTypeConv) {
            case EXPENSE_REFUND: return new CashExpenseRefundRegisterRequest(cardRefundDto);
            default: return new CashRefundRegisterRequest(cardRefundDto);
        }
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler){
        //do nothing
    }
}
