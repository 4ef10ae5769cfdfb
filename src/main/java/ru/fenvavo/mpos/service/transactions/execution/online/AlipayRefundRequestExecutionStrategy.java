/*
 * Registers an Alipay refund with the server in one request.
 * createAndExecuteTransactionRegisterRequest copies the transaction DTO into a refund DTO that
 * points at the original payment by its number and operational day. It then posts that DTO and
 * passes the parsed RegisterTransactionResponse to the caller's handler through a network callback
 * receiver. The server API choice is read on each call, so a changed configuration takes effect
 * from the next refund on.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.data.dynamic.objects.AlipayCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.ServerChoose;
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
import ru.fenvavo.mpos.service.transactions.network.alipay.AlipayRefundRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.alipay.AlipayRefundRequest;

public class AlipayRefundRequestExecutionStrategy implements
        OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse,
                TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    /**
     * Stores both references as given. The DTO is only read when the register request is built, so
     * values set on it before that call are the ones sent.
     */
    public AlipayRefundRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionCallbackHandler) {

    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler callbackHandler) {
        // The original transaction number and operational day identify the payment being refunded.
        // Amount, currency and terminal fields come from the current DTO, and phone time and GMT
        // offset are taken at build time. The identity code type is always QRCODE with a null
        // second value, regardless of what the DTO carries.
        CardRefundRegisterDto paymentRegisterDto = new CardRefundRegisterDto.Builder()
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
                .transactionMoneyType(TransactionMoneyType.ALIPAY)
                .identityCodeType(new IdentityCodeType(AlipayCodeType.QRCODE, null))
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .terminalType(transactionDto.getTerminalTypeHex())
                .terminalSerialNumber(transactionDto.getSerialNumber())
                .build();

        // Read here rather than in the constructor, so each refund follows the network
        // configuration current at the moment of the call.
        ServerChoose serverChoose = RetrofitNetworkManager.getInstance()
                .getHttpClientConfiguration().getServerChoose();
        // Only API_5_0 uses AlipayRefundRegisterRequest. Every other choice, including a null one,
        // falls to AlipayRefundRequest. Both branches send the same DTO, expect the same response
        // class and wrap the same handler, so only the request type differs.
        if (serverChoose == ServerChoose.API_5_0) {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new AlipayRefundRegisterRequest(paymentRegisterDto),
                    RegisterTransactionResponse.class,
                    new RegisterTransactionRequestNetworkCallbackReceiver(callbackHandler));
        } else {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new AlipayRefundRequest(paymentRegisterDto),
                    RegisterTransactionResponse.class,
                    new RegisterTransactionRequestNetworkCallbackReceiver(callbackHandler));
        }
    }
}
