/*
 * Confirms a completed card refund. It reuses the refund strategy's ConfirmDto building, response
 * class and network receiver. Only two things change: the response handler, which also gets the
 * card reader, and the choice of request, which depends on the refund type.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseInCardTransactionHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.card.OriginalRefundConfirmRequest;

/**
 * Реализация стратегии для подтверждения успешной транзакции возврата по карте
 *
 * @see CardTransactionInternalHandler
 */
public class CardRefundConfirmRequestExecutionStrategy<T extends CardTransactionInternalHandler> extends RefundConfirmRequestExecutionStrategy<T> {

    /**
     * Card reader handed to the response handler; it is set by the constructor after the base has
     * stored the transaction objects.
     */
    protected CardReaderConv cardReader;

    public CardRefundConfirmRequestExecutionStrategy(final TransactionDto transactionDto, final TransactionData transactionData, final CardReaderConv cardReader) {
        super(transactionDto, transactionData);
        this.cardReader = cardReader;
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final T handler) {
        return new ConfirmResponseInCardTransactionHandlerImpl(handler, cardReader, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(final ConfirmDto confirmDto) {
        // An ORIGINAL refund type picks the dedicated original-refund request. Any other value,
        // null included, falls back to the plain refund confirm request built from the same
        // ConfirmDto.
        return transactionDto.getRefundType() == RefundType.ORIGINAL ? new OriginalRefundConfirmRequest(confirmDto) : new RefundConfirmRequest(confirmDto);
    }
}
