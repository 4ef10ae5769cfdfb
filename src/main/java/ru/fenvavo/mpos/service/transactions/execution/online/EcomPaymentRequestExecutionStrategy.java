/*
 * Registers an e-commerce payment with the server by supplying e-commerce details to
 * RegisterPaymentTransactionRequestExecutionStrategy. The base class's final register step first
 * calls formRequestData to build a CashPaymentRegisterDto. It then calls getResponseClass, which
 * selects EcomRegisterTransactionResponse as the type to parse, and getRequest, which wraps the
 * DTO in a PaymentRegisterRequest. The request is posted with a timeout override when the PI data
 * parameters supply one. The separate transaction-request step does nothing.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.ecom.EcomRegisterTransactionResponse;

/**
 * Only the payload, the response type and the request wrapper are defined here; the base class
 * owns the order of calls and the network configuration.
 */
public class EcomPaymentRequestExecutionStrategy extends
        RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler> {

    public EcomPaymentRequestExecutionStrategy(TransactionDto transactionDto, PIDataParameters parameters) {
        super(transactionDto, parameters);
    }

    @Override
    protected CashPaymentRegisterDto formRequestData() {
        // Besides login, session, numbers and amount, the payload carries terminal identity
        // (serial, card reader number, hex terminal type), KSN values, email and goods data, with
        // the payment type fixed to ECOM; time fields are taken when this runs.
        return new CashPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .terminalSerialNumber(transactionDto.getSerialNumber())
                .terminalNumber(transactionDto.getCardReaderNumber())
                .terminalType(transactionDto.getTerminalTypeHex())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .paymentType(TransactionMoneyType.ECOM)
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

    /**
     * Nothing is sent or reported for this step; e-commerce payments go through registration only.
     */
    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler callbackHandler) {
        // No action
    }

    /**
     * Replies are parsed as the e-commerce subtype, so the receiver gets
     * EcomRegisterTransactionResponse objects although the declared type is the base response.
     */
    @Override
    protected Class<? extends RegisterTransactionResponse> getResponseClass() {
        return EcomRegisterTransactionResponse.class;
    }

    /**
     * The request does not depend on transactionType. The cast relies on the base class passing in
     * the DTO it got from formRequestData; any other DataTransferObject type would throw
     * ClassCastException.
     */
    @Override
    public BaseRequest getRequest(TransactionTypeConv transactionType, DataTransferObject requestCallbackParameters) {
        return new PaymentRegisterRequest((CashPaymentRegisterDto) requestCallbackParameters);
    }
}
