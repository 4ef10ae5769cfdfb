/*
 * Carries out a manually entered card refund using the card refund online and confirm strategies.
 * The DTO's card method is marked MANUAL, and starting the transaction goes straight to sendOnline
 * without reading a card.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardRefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardRefundRequestExecutionStrategy;

public class CardManualRefundTransactionExecutionStrategy extends AdditionalReversalCardTransactionExecutionStrategy {

    /**
     * Mutates the objects passed in: the DTO's card method becomes MANUAL, and the DTO's original
     * card number is copied into TransactionData.
     */
    public CardManualRefundTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                        final CardReaderConv cardReader,
                                                        final TransactionDto transactionDto,
                                                        final TransactionData transactionData,
                                                        final LocationListenerImpl locationListener) {
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener,
                new CardRefundRequestExecutionStrategy(cardReader, transactionDto, transactionData),
                new CardRefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData, cardReader));
        transactionDto.setCardMethod(CardTransType.MANUAL);
        transactionType = TransactionTypeConv.REFUND;
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }

    @Override
    public void startTransaction(final boolean appendData) {
        sendOnline();
    }

    @Override
    protected boolean isAlwaysSign() {
        return true;
    }
}
