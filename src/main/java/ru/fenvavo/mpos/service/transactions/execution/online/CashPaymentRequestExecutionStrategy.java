/*
 * Fills in, for cash payments, the request body, response class and request class of a payment
 * registration defined by RegisterPaymentTransactionRequestExecutionStrategy, which also receives
 * the DTO and PI data parameters. The body carries terminal, transaction, amount, location, time,
 * currency, receipt email, accounting subject, tax rate and goods data, with payment type fixed to
 * CASH. The request class depends only on whether the transaction type is EXPENSE.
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
import ru.fenvavo.mpos.service.transactions.network.cash.CashExpenseRequest;

public class CashPaymentRequestExecutionStrategy extends RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler> {

    public CashPaymentRequestExecutionStrategy(TransactionDto transactionDto, PIDataParameters piDataParameters) {
        super(transactionDto, piDataParameters);
    }

    /**
     * Unlike the dynamic QR variant, this body includes goods data and has no identity code type
     * or key serial numbers. The TimeDataProvider values are read each time this method runs, not
     * at construction.
     */
    protected CashPaymentRegisterDto formRequestData() {
        return new CashPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .terminalSerialNumber(transactionDto.getSerialNumber())
                .terminalNumber(transactionDto.getCardReaderNumber())
                .terminalType(transactionDto.getTerminalTypeHex())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .paymentType(TransactionMoneyType.CASH)
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .email(transactionDto.getEmail())
                .accountingSubject(transactionDto.getAccountingSubject())
                .taxRate(transactionDto.getTaxRate())
                .goodsData(transactionDto.getGoodsData())
                .build();
    }

    /**
     * The plain RegisterTransactionResponse type, whereas the dynamic QR strategy returns a
     * subtype.
     */
    protected Class<? extends RegisterTransactionResponse> getResponseClass() {
        return RegisterTransactionResponse.class;
    }

    @Override
    public BaseRequest getRequest(TransactionTypeConv transactionTypeConv, DataTransferObject dto) {
        // EXPENSE maps to CashExpenseRequest and every other type to PaymentRegisterRequest. dto
        // is cast to CashPaymentRegisterDto, so any other DTO type throws ClassCastException. A
        // null transaction type throws NullPointerException at the enum switch.
        switch (transactionTypeConv) {
            case EXPENSE:
                return new CashExpenseRequest((CashPaymentRegisterDto) dto);
            default: return new PaymentRegisterRequest((CashPaymentRegisterDto) dto);
        }
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler) {
        //do nothing
    }
}
