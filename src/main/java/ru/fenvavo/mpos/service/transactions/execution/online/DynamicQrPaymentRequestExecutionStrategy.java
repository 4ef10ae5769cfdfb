/*
 * Fills in, for dynamic QR payments, the request body, response class and request class of a
 * payment registration defined by RegisterPaymentTransactionRequestExecutionStrategy. The body
 * reuses CashPaymentRegisterDto with payment type DYNAMIC_QR. It adds the identity code type, the
 * key serial number and the PIN KSN, but carries no goods data. The server reply is parsed as
 * DynamicQrRegisterTransactionResponse instead of the plain register response.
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
import ru.fenvavo.mpos.service.transactions.network.dynamicqr.DynamicQrRegisterTransactionResponse;

public class DynamicQrPaymentRequestExecutionStrategy extends RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler> {

    public DynamicQrPaymentRequestExecutionStrategy(TransactionDto transactionDto, PIDataParameters piDataParameters) {
        super(transactionDto, piDataParameters);
    }

    protected CashPaymentRegisterDto formRequestData() {
        // The time fields come from TimeDataProvider when this runs. ksn and setPinKsn pass the
        // two key serial numbers from TransactionDto through unchanged, and the terminal type is
        // sent in its hex form.
        return new CashPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .terminalSerialNumber(transactionDto.getSerialNumber())
                .terminalNumber(transactionDto.getCardReaderNumber())
                .terminalType(transactionDto.getTerminalTypeHex())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .paymentType(TransactionMoneyType.DYNAMIC_QR)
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
                .build();
    }

    protected Class<? extends RegisterTransactionResponse> getResponseClass() {
        // A subtype of RegisterTransactionResponse, as the wildcard bound requires, returned in
        // place of the plain type the cash strategy uses.
        return DynamicQrRegisterTransactionResponse.class;
    }

    @Override
    public BaseRequest getRequest(TransactionTypeConv transactionTypeConv, DataTransferObject dto) {
        // The transaction type is ignored, so every dynamic QR registration, EXPENSE included,
        // goes out as PaymentRegisterRequest. dto must be a CashPaymentRegisterDto, otherwise the
        // cast throws ClassCastException.
        return new PaymentRegisterRequest((CashPaymentRegisterDto) dto);
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler) {
        //do nothing
    }
}
