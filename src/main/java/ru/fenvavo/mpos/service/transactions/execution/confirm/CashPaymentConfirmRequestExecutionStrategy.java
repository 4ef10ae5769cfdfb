/*
 * Confirms a completed cash payment with the server. prepareAndGetData copies the customer's
 * contact details onto the transaction DTO and the transaction data, then builds a ConfirmDto
 * marked with the CASH payment instrument. createConfirmRequest wraps that DTO in a payment
 * confirm request whose reply maps to PaymentConfirmResponse. The internal handler is wrapped into
 * a response handler, which the network callback receiver in turn wraps.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmResponse;

/**
 * Реализация стратегии для подтверждения успешной транзакции оплаты наличными
 *
 * @see TransactionInternalHandler
 */
public class CashPaymentConfirmRequestExecutionStrategy extends ConfirmRequestExecutionStrategy<TransactionInternalHandler, ConfirmDto> {

    /**
     * Both arguments go to the base class and become the shared state read by every hook below.
     */
    public CashPaymentConfirmRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ConfirmDto prepareAndGetData(final TransactionConfirmationDto transactionConfirmationDto) {
        // With a confirmation object present, phone and email go to both the DTO and the
        // transaction data. With null, nothing changes and the values already on the DTO are sent.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
            transactionData.setPhone(transactionConfirmationDto.getPhone());
            transactionData.setEmail(transactionConfirmationDto.getEmail());
        }
        // Card-related fields are read from the transaction data as they are, so for cash they
        // carry whatever that data holds, possibly null. The card method becomes its code, or null
        // if none is set.
        return new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName())
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .piData(new PIData(TransactionMoneyType.CASH))
                .build();
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final TransactionInternalHandler internalHandler) {
        // Response handler built from the internal handler and the shared transaction data.
        return new ConfirmResponseHandlerImpl(internalHandler, transactionData);
    }

    @Override
    protected AbstractConfirmRequest createConfirmRequest(final ConfirmDto confirmDto) {
        return new PaymentConfirmRequest(confirmDto);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        return PaymentConfirmResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(final ConfirmResponseHandler responseHandler) {
        // The network receiver wraps the response handler returned by prepareResponseHandler.
        return new PaymentConfirmRequestNetworkCallbackReceiver(responseHandler);
    }
}
