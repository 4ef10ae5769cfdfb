/*
 * Confirms an e-commerce payment by sending the server a SendEcomEmailDto instead of a ConfirmDto.
 * prepareAndGetData builds that DTO from the session login and the confirmation's email and
 * payment URL, and createConfirmRequest sends it as a SendEcomEmailRequest. The reply is mapped to
 * PaymentConfirmResponse and routed through the same response handler and network receiver types
 * that the payment strategies use.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.SendEcomEmailDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmResponse;
import ru.fenvavo.mpos.service.transactions.network.ecom.SendEcomEmailRequest;

/**
 * Реализация стратегии для подтверждения успешной транзакции электронной оплаты товара
 *
 * @see TransactionInternalHandler
 */
public class EcomPaymentConfirmRequestExecutionStrategy extends ConfirmRequestExecutionStrategy<TransactionInternalHandler, SendEcomEmailDto> {

    /**
     * Both arguments go to the base; only the login and session on the DTO are read below.
     */
    public EcomPaymentConfirmRequestExecutionStrategy(final TransactionDto transactionDto, final TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected SendEcomEmailDto prepareAndGetData(final TransactionConfirmationDto transactionConfirmationDto) {
        // The confirmation object must not be null here, since email and paymentUrl are read from
        // it directly. Nothing is written back to the DTO or the transaction data, so only this
        // request carries the email.
        return new SendEcomEmailDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .email(transactionConfirmationDto.getEmail())
                .paymentUrl(transactionConfirmationDto.getPaymentUrl())
                .build();
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final TransactionInternalHandler internalHandler) {
        return new ConfirmResponseHandlerImpl(internalHandler, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(final SendEcomEmailDto sendEcomEmailDto) {
        // Because SendEcomEmailDto is the second type argument of the base, this hook receives the
        // email DTO rather than a ConfirmDto.
        return new SendEcomEmailRequest(sendEcomEmailDto);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        return PaymentConfirmResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(final ConfirmResponseHandler responseHandler) {
        // The payment confirm receiver is reused, paired with the PaymentConfirmResponse class
        // above.
        return new PaymentConfirmRequestNetworkCallbackReceiver(responseHandler);
    }
}
