/*
 * Confirms a completed Alipay payment with the server by filling in the confirmation hooks of its
 * base strategy. prepareAndGetData turns the transaction DTO and the stored transaction data into
 * a ConfirmDto. createConfirmRequest wraps that DTO in a payment confirm request.
 * prepareResponseHandler wraps the internal handler into a response handler, and
 * getNetworkReceiver then wraps that response handler into a network callback receiver. The
 * inherited transactionDto and transactionData are the state these hooks share.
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
 * Реализация стратегии для подтверждения успешной транзакции оплаты Алипэем
 *
 * @see TransactionInternalHandler
 */
public class AlipayPaymentConfirmRequestExecutionStrategy extends ConfirmRequestExecutionStrategy<TransactionInternalHandler, ConfirmDto> {

    /**
     * Takes the transaction being confirmed and its collected data and hands both to the base
     * class, where every hook below reads them.
     */
    public AlipayPaymentConfirmRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ConfirmDto prepareAndGetData(final TransactionConfirmationDto transactionConfirmationDto) {
        // Contact details from the confirmation overwrite the phone and email on the transaction
        // DTO only. When no confirmation object is given, whatever the DTO already holds is sent.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
        }
        // Identity fields come from the DTO and card fields from the transaction data, passed as
        // they are, so any missing card field stays null. The card method is sent as its code, or
        // null if none is set, and the payment instrument is always ALIPAY.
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
                .piData(new PIData(TransactionMoneyType.ALIPAY))
                .build();
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final TransactionInternalHandler internalHandler) {
        // The response handler is built from the internal handler together with the shared
        // transaction data.
        return new ConfirmResponseHandlerImpl(internalHandler, transactionData);
    }

    @Override
    protected AbstractConfirmRequest createConfirmRequest(final ConfirmDto confirmDto) {
        return new PaymentConfirmRequest(confirmDto);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        // The server reply for this confirmation is mapped into this class.
        return PaymentConfirmResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(final ConfirmResponseHandler responseHandler) {
        // Wraps the response handler made by prepareResponseHandler, so network callbacks for the
        // confirm request reach it.
        return new PaymentConfirmRequestNetworkCallbackReceiver(responseHandler);
    }
}
