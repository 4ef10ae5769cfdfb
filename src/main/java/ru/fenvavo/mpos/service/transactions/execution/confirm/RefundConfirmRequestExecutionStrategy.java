/*
 * Confirms a completed refund with the server and is also the base for card refunds, so the
 * handler type is a type parameter. prepareAndGetData writes the contact details and signature
 * into both the DTO and the transaction data, then builds a ConfirmDto. That DTO's payment
 * instrument comes from the transaction's own money interaction type rather than a fixed value.
 * The DTO is sent as a refund confirm request and the reply maps to RefundConfirmResponse. The
 * refund network receiver wraps the response handler, which in turn wraps the internal handler.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmResponse;

/**
 * Реализация стратегии для подтверждения успешной транзакции возврата
 *
 * @see TransactionInternalHandler
 */
public class RefundConfirmRequestExecutionStrategy<T extends TransactionInternalHandler> extends ConfirmRequestExecutionStrategy<T, ConfirmDto> {

    /**
     * Subclasses pass the same pair through; the base keeps them as the shared state for every
     * hook.
     */
    public RefundConfirmRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ConfirmDto prepareAndGetData(final TransactionConfirmationDto transactionConfirmationDto) {
        // Once a confirmation exists, all three values are copied unconditionally, so a null
        // signature in it replaces any signature already stored. With no confirmation, the values
        // already stored are sent.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionData.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
            transactionData.setEmail(transactionConfirmationDto.getEmail());
            transactionDto.setSignature(transactionConfirmationDto.getSignature());
            transactionData.setSignature(transactionConfirmationDto.getSignature());
        }
        // Unlike the payment strategies, the refund body also carries the serial number, host
        // response code and terminal receipt. The payment instrument follows the transaction's
        // money interaction type, so it matches however that transaction was set rather than a
        // constant.
        return new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .signature(transactionDto.getSignature())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName())
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .serialNumber(transactionDto.getSerialNumber())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .piData(new PIData(transactionDto.getTransactionMoneyInteractionType()))
                .build();
    }


    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final T internalHandler) {
        // Card refunds override this to add the card reader; here only the internal handler and
        // the transaction data are used.
        return new ConfirmResponseHandlerImpl(internalHandler, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(final ConfirmDto confirmDto) {
        // Card refunds override this to choose the request by refund type; this version always
        // sends a plain refund confirm request.
        return new RefundConfirmRequest(confirmDto);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        return RefundConfirmResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(final ConfirmResponseHandler responseHandler) {
        // Refund-specific receiver, paired with RefundConfirmResponse above.
        return new RefundConfirmRequestNetworkCallbackReceiver(responseHandler);
    }
}
