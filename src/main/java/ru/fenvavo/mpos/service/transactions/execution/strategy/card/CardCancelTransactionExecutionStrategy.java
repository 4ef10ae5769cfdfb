package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * Cancel of a card payment with the card at hand: the card is read as for a payment, and going
 * online then sends the full reversal of the operation instead of a payment (see
 * TransactionsModuleImpl.sendOnline). No final request follows a cancel.
 */
public class CardCancelTransactionExecutionStrategy extends CardPaymentTransactionExecutionStrategy {

    public CardCancelTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                  final CardReaderConv cardReader,
                                                  final TransactionDto transactionDto,
                                                  final TransactionData transactionData,
                                                  final LocationListenerImpl locationListener) {
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
        transactionType = TransactionTypeConv.CANCEL;
    }
}
