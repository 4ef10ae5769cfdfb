/*
 * Confirms a completed card payment with the server, including cardholder-verification details.
 * prepareAndGetData first writes the customer's phone and email, and for a signature CVM also the
 * signature, onto both the transaction DTO and the transaction data. It then builds a ConfirmDto
 * from them, which createConfirmRequest wraps in a payment confirm request. The card reader given
 * to the constructor is passed, along with the internal handler and the transaction data, to the
 * response handler, and the network receiver wraps that handler.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseInCardTransactionHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmResponse;

/**
 * Реализация стратегии для подтверждения успешной транзакции оплаты картой
 *
 * @see CardTransactionInternalHandler
 */
public class CardPaymentConfirmRequestExecutionStrategy extends ConfirmRequestExecutionStrategy<CardTransactionInternalHandler, ConfirmDto> {

    /**
     * Card reader held only so it can be passed to the response handler; this class makes no other
     * use of it.
     */
    protected final CardReaderConv cardReader;

    public CardPaymentConfirmRequestExecutionStrategy(final CardReaderConv cardReader, final TransactionDto transactionDto, final TransactionData data) {
        super(transactionDto, data);
        this.cardReader = cardReader;
    }

    @Override
    protected ConfirmDto prepareAndGetData(TransactionConfirmationDto transactionConfirmationDto) {
        // Phone and email are written to both the DTO and the transaction data, keeping the two
        // copies in step before the builder reads them.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
            transactionData.setPhone(transactionConfirmationDto.getPhone());
            transactionData.setEmail(transactionConfirmationDto.getEmail());
            // A signature is taken only when the outcome CVM asks for one. With a PIN-based or
            // null outcome CVM, for example, whatever signature is already on the DTO is sent
            // unchanged.
            if (transactionDto.getOutcomeCvm() != null && transactionDto.getOutcomeCvm().isSign()) {
                transactionDto.setSignature(transactionConfirmationDto.getSignature());
                transactionData.setSignature(transactionConfirmationDto.getSignature());
            }
        }
        // cardHolderName falls back to an empty string when the data holds none, while the other
        // card fields pass through as they are. cardEntryType receives the card method itself,
        // while cardMethod gets its code. pinEntered is false whenever the outcome CVM is null and
        // otherwise follows isPinEntered. The payment instrument is always CARD.
        return new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .signature(transactionDto.getSignature())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName() != null ? transactionData.getCardHolderName() : "")
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .cardEntryType(transactionDto.getCardMethod())
                .pinEntered(transactionDto.getOutcomeCvm() != null && transactionDto.getOutcomeCvm().isPinEntered())
                .piData(new PIData(TransactionMoneyType.CARD))
                .serialNumber(transactionDto.getSerialNumber())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .build();
    }


    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final CardTransactionInternalHandler handler) {
        // Unlike the non-card strategies, the response handler here also receives the card reader.
        return new ConfirmResponseInCardTransactionHandlerImpl(handler, cardReader, transactionData);
    }

    @Override
    protected AbstractConfirmRequest createConfirmRequest(final ConfirmDto confirmDto) {
        // The same payment confirm request type as the cash and Alipay strategies carries the
        // richer card ConfirmDto.
        return new PaymentConfirmRequest(confirmDto);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        return PaymentConfirmResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(final ConfirmResponseHandler responseHandler) {
        return new PaymentConfirmRequestNetworkCallbackReceiver(responseHandler);
    }
}
