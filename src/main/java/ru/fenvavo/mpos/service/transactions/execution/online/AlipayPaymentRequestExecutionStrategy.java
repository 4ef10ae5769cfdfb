/*
 * Supplies the Alipay parts that the inherited register-payment flow asks for: the request body,
 * the request class, the expected response class, the HTTP client configuration and the timeout.
 * The server API choice is read once, in the constructor, from the network manager's
 * configuration. Every server-dependent method branches on that stored value. API_2_0 pairs
 * PaymentAlipayRequest with RegisterTransactionResponse, and any other choice pairs
 * PaymentRegisterRequest with AlipayRegisterTransactionResponse. The body is a cash-payment DTO
 * filled from the transaction DTO, with ALIPAY as the payment type.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.EmptyUtils;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.alipay.AlipayRegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.alipay.PaymentAlipayRequest;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;

public class AlipayPaymentRequestExecutionStrategy extends
        RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler>{

    /**
     * Captured at construction, so a later change of server choice in the network configuration
     * does not reach an instance that already exists.
     */
    private ServerChoose serverChoose;

    public AlipayPaymentRequestExecutionStrategy(TransactionDto transactionDto, PIDataParameters parameters) {
        super(transactionDto, parameters);
        serverChoose = RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose();
    }

    @Override
    protected CashPaymentRegisterDto formRequestData() {
        // Phone time and GMT offset are taken on each call, so every call stamps the moment it
        // runs. The payment type is always ALIPAY, whatever the transaction DTO holds.
        return new CashPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .terminalSerialNumber(transactionDto.getSerialNumber())
                .terminalNumber(transactionDto.getCardReaderNumber())
                .terminalType(transactionDto.getTerminalTypeHex())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .paymentType(TransactionMoneyType.ALIPAY)
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .identityCodeType(transactionDto.getIdentityCodeType())
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .email(transactionDto.getEmail())
                .ksn(transactionDto.getKeySerialNumber())
                .setPinKsn(transactionDto.getPinKsn())
                .accountingSubject(transactionDto.getAccountingSubject())
                .taxRate(transactionDto.getTaxRate())
                .goodsData(transactionDto.getGoodsData())
                .build();
    }

    @Override
    protected Class<? extends RegisterTransactionResponse> getResponseClass() {
        // Tests the same stored choice as getRequest, so the request built there and the response
        // class parsed here always come from the same branch.
        return serverChoose == ServerChoose.API_2_0 ? RegisterTransactionResponse.class
                : AlipayRegisterTransactionResponse.class;
    }

    @Override
    public BaseRequest getRequest(TransactionTypeConv transactionTypeConv, DataTransferObject data) {
        // The transaction type is not read here. The data must be a CashPaymentRegisterDto such as
        // formRequestData returns, or the cast throws ClassCastException.
        return serverChoose == ServerChoose.API_2_0 ? new PaymentAlipayRequest((CashPaymentRegisterDto) data) :
                new PaymentRegisterRequest((CashPaymentRegisterDto) data);
    }

    @Override
    protected HttpClientConfiguration getClientConfiguration(Integer timeout) {
        // For API_2_0 the timeout argument is ignored and the inherited default timeout and
        // attempt count are used. Otherwise the parent builds the configuration from the given
        // timeout.
        return serverChoose == ServerChoose.API_2_0 ? setAttemptsHttpClientConfiguration(timeoutDefault, attemptsNumberDefault)
                : super.getClientConfiguration(timeout);
    }

    @Override
    protected Integer getTimeoutParameter() {
        // A missing parameter set yields null rather than an exception. Otherwise the
        // payment-operation timeout getter is handed to EmptyUtils as a supplier.
        return parameters == null ? null :
                EmptyUtils.getLastNotNullGotValue(parameters::getPaymentOperationTimeout);
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionCallbackHandler) {

    }
}
