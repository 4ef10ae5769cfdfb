/*
 * Builds the card strategy for an expense from the card payment steps. The online request is the
 * card payment request with parameters looked up by the DTO's PI data type, and the confirm step
 * is the payment one with only its request replaced by an ExpenseConfirmRequest. After the base
 * constructors it sets the type to expense and copies the original card number into the shared
 * data.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.ExpenseConfirmRequest;

/**
 * Card expense (money paid out to the card): the card is read and sent online like a payment, its
 * register goes as json/ExpenseRegister and its confirm as json/ExpenseConfirm.
 */
public class CardExpenseTransactionExecutionStrategy extends AdditionalReversalCardTransactionExecutionStrategy {

    public CardExpenseTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                   final CardReaderConv cardReader,
                                                   final TransactionDto transactionDto,
                                                   final TransactionData transactionData,
                                                   final LocationListenerImpl locationListener) {
        // getParametersFromDataHolder is called inside the super argument list, before the object
        // exists, so it has to be a static method; its lookup key is the DTO's PI data type.
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener,
                new CardPaymentRequestExecutionStrategy(cardReader, transactionDto, transactionData,
                        getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new CardPaymentConfirmRequestExecutionStrategy(cardReader, transactionDto, transactionData) {
                    @Override
                    protected AbstractConfirmRequest createConfirmRequest(final ConfirmDto confirmDto) {
                        return new ExpenseConfirmRequest(confirmDto);
                    }
                });
        // Assigned after the base constructors return, so during them transactionType still held
        // its earlier value.
        transactionType = TransactionTypeConv.EXPENSE;
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }
}
