/*
 * Carries out a card refund through the reader using the card refund online and confirm
 * strategies. needFinalRequest and isAlwaysSign return true unconditionally. The final request is
 * posted as a RefundFinalRequest, and the approved transaction completes from its callback.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.response.StubNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.RequestDataBuilders;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardRefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.network.card.RefundFinalRequest;

public class CardRefundTransactionExecutionStrategy extends AdditionalReversalCardTransactionExecutionStrategy {

    public CardRefundTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                  final CardReaderConv cardReader,
                                                  final TransactionDto transactionDto,
                                                  final TransactionData transactionData,
                                                  final LocationListenerImpl locationListener) {
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener,
                new CardRefundRequestExecutionStrategy(cardReader, transactionDto, transactionData),
                new CardRefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData, cardReader));
        transactionType = TransactionTypeConv.REFUND;
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }

    @Override
    public void sendFinalRequest(final CompletionTransactionDataConv cardReaderDataConv) {
        FinalRequestDto finalRequestData = RequestDataBuilders.createFinalRequestData(transactionDto, transactionData, cardReaderDataConv);
        sendRequest(new RefundFinalRequest(finalRequestData),
                new StubNetworkRequestCallbackReceiver(() -> completeApprovedTransaction()));
    }

    @Override
    protected boolean isAlwaysSign() {
        return true;
    }

    @Override
    protected boolean needFinalRequest() {
        return true;
    }
}
