/*
 * Carries out a card payment through the reader. The online strategy is built with parameters read
 * from the data holder by PI data type, alongside a card payment confirm strategy. A final request
 * is needed only while the DTO's type is still PAYMENT, so once a reversal rewrites it to CANCEL
 * no final request follows. On approval, the final request is posted and completion runs from its
 * callback. On decline, a register-failed report may be posted before the transaction is completed
 * as declined.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderProcessStateConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.response.StubNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.conversion.OutcomeCvmHardwareConverter;
import ru.fenvavo.mpos.service.transactions.data.OutcomeCvm;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.RequestDataBuilders;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentFinalRequest;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterFailedRequest;

public class CardPaymentTransactionExecutionStrategy extends AdditionalReversalCardTransactionExecutionStrategy {

    public CardPaymentTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                   final CardReaderConv cardReader,
                                                   final TransactionDto transactionDto,
                                                   final TransactionData transactionData,
                                                   final LocationListenerImpl locationListener) {
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener,
                new CardPaymentRequestExecutionStrategy(cardReader, transactionDto, transactionData,
                        getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new CardPaymentConfirmRequestExecutionStrategy(cardReader, transactionDto, transactionData));

        transactionType = TransactionTypeConv.PAYMENT;
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }

    @Override
    protected boolean needFinalRequest() {
        return transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT;
    }

    @Override
    protected boolean wasTransactionReversedWithCardReader() {
        return transactionDto.getTransactionType() == TransactionTypeConv.CANCEL && couldTransactionBeReversedWithCardReader();
    }

    @Override
    public void sendFinalRequest(final CompletionTransactionDataConv cardReaderDataConv) {
        FinalRequestDto finalRequestData = RequestDataBuilders.createFinalRequestData(transactionDto, transactionData, cardReaderDataConv);
        sendRequest(new PaymentFinalRequest(finalRequestData), new StubNetworkRequestCallbackReceiver(() -> {
            completeApprovedTransaction();
        }));
    }

    @Override
    public void onTransactionCompletedWithDeclinedStatus(final CompletionTransactionDataConv cardReaderDataConv) {
        sendOrNotPaymentRegisterFailed(cardReaderDataConv);
        completeDeclinedTransaction(cardReaderDataConv);
    }

    /**
     * The report is sent only when the DTO type is PAYMENT, process state is present, and both
     * first-generate-AC-completed and offline-completion flags are true. Example: first AC done
     * but the transaction completed online means nothing is sent.
     */
    private void sendOrNotPaymentRegisterFailed(final CompletionTransactionDataConv completionTransactionData) {
        if (transactionDto.getTransactionType() != TransactionTypeConv.PAYMENT) {
            return;
        }
        final CardReaderProcessStateConv processStateData = completionTransactionData.getCardReaderProcessState();
        if (processStateData != null) {
            boolean needSend = processStateData.isFirstGenerateAcCompleted()
                    && processStateData.isOfflineTransactionCompletion();
            if (needSend) {
                final OutcomeCvmHardwareConverter converter = new OutcomeCvmHardwareConverter();
                // The hardware CVM outcome is converted only to learn whether a PIN was entered,
                // which goes into the register-failed data.
                OutcomeCvm outcomeCvm = converter.convert(processStateData.getOutcomeCvm());
                CardPaymentRegisterDto data =
                        RequestDataBuilders.createPaymentRegisterFailedData(transactionDto, outcomeCvm.isPinEntered(), completionTransactionData);
                // The response is ignored; the empty callback does nothing.
                sendRequest(new PaymentRegisterFailedRequest(data), new StubNetworkRequestCallbackReceiver(() -> {

                }));
            }
        }
    }
}
