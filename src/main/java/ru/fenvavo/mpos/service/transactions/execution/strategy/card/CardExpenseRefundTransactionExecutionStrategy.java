/*
 * Builds the card strategy for refunding an expense by reusing the card refund request step and
 * replacing only the confirm request: an anonymous subclass of the refund confirm step returns an
 * ExpenseRefundConfirmRequest built from the same ConfirmDto. After the base constructors run, it
 * sets the type to expense refund and copies the original card number from the DTO into the shared
 * data.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardRefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ExpenseRefundConfirmRequest;

/**
 * Refund of a card expense: the card is read as for a refund, the refund request goes as
 * json/ExpenseRefund (chosen by the type) and its confirm as json/ExpenseRefundConfirm. Like a
 * refund it always asks for a signature.
 */
public class CardExpenseRefundTransactionExecutionStrategy extends AdditionalReversalCardTransactionExecutionStrategy {

    public CardExpenseRefundTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                         final CardReaderConv cardReader,
                                                         final TransactionDto transactionDto,
                                                         final TransactionData transactionData,
                                                         final LocationListenerImpl locationListener) {
        // The request and confirm steps are created in the super argument list, before this object
        // exists, and are handed to the base class; both share the caller's DTO, data and card
        // reader.
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener,
                new CardRefundRequestExecutionStrategy(cardReader, transactionDto, transactionData),
                new CardRefundConfirmRequestExecutionStrategy<CardTransactionInternalHandler>(transactionDto, transactionData, cardReader) {
                    @Override
                    protected BaseRequest createConfirmRequest(final ConfirmDto confirmDto) {
                        return new ExpenseRefundConfirmRequest(confirmDto);
                    }
                });
        // Assigned only once the base constructors have returned; anything they read from
        // transactionType still held its earlier value.
        transactionType = TransactionTypeConv.EXPENSE_REFUND;
        // The request and confirm steps were given this same data object, so they see the original
        // card number once it is set here, though it was absent while they were being built.
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }

    @Override
    protected boolean isAlwaysSign() {
        return true;
    }
}
