/*
 * Finishes a successful online reversal of a card payment by one of four paths, checked in fixed
 * order. REQUEST and AUTO_REQUEST modes finish at once. With no card reader, or a reader that does
 * not support reversal, the last transaction is marked SUCCESS and then finished. A non-EMV card
 * method has the reader complete the transaction and then disconnect. Contact or contactless EMV
 * hands host data to the reader as an online verification result. Because of the order, the mode
 * overrides any reader state.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ReversalRequestTransactionResponseCompleteStrategy
        implements OnlineTransactionResponseCompleteStrategy {

    /**
     * Set once at construction. REQUEST and AUTO_REQUEST skip every card-reader path.
     */
    private final RevertMode mode;


    public ReversalRequestTransactionResponseCompleteStrategy(RevertMode mode) {
        this.mode = mode;
    }

    @Override
    public void completeTransaction(TransactionOutputData outputData,
                                    PIDataAbstractHostResult pIDataAbstractHostResult, TransactionData transactionData, TransactionDto transactionDto, TransactionInternalHandler handler) {
        if ((mode == RevertMode.REQUEST) || (mode == RevertMode.AUTO_REQUEST)) {
            withoutCardReaderRequestOrAutoReversal(transactionData, handler);
        } else if (transactionDto.getCardReader() == null || !transactionDto.getCardReader().isSupportReversal()) {
            withoutCardreaderDefault(transactionData, handler);
        } else if ((transactionDto.getCardMethod() != CardTransType.CONTACT_EMV) && (transactionDto.getCardMethod() != CardTransType.CONTACTLESS_EMV)) {
            withNonHostCardDefaultStrategy(transactionDto, transactionData, handler);
        } else {
            withNonHostAndChipCardReaderStrategy(outputData, pIDataAbstractHostResult, transactionData, transactionDto);
        }
    }

    /**
     * Unlike withoutCardreaderDefault, this path leaves the stored last transaction status
     * unchanged.
     */
    private void withoutCardReaderRequestOrAutoReversal(
            TransactionData transactionData, TransactionInternalHandler callback) {
        callback.onTransactionDataReceived(transactionData);
        callback.onTransactionCompleted();
    }

    private void withoutCardreaderDefault(
            TransactionData transactionData, TransactionInternalHandler callback) {
        // The stored last transaction is marked SUCCESS before the handler is notified.
        LastTransactionHolder.getInstance().updateLastTransactionStatus(Status.SUCCESS);
        callback.onTransactionDataReceived(transactionData);
        callback.onTransactionCompleted();
    }

    /**
     * No handler callback is made on this path. The outcome is handed only to the card reader.
     */
    private void withNonHostAndChipCardReaderStrategy(TransactionOutputData outputData,
                                                      PIDataAbstractHostResult pIDataAbstractHostResult,
                                                      TransactionData transactionData,
                                                      TransactionDto transactionDto
    ) {
        VerificationComponentsConv verificationComponents = new VerificationComponentsConv();
        // Values from the host result come first. When it is null, the response's own TLV and auth
        // code are used, so the response must then be non-null.
        verificationComponents.setTlv((pIDataAbstractHostResult != null) ? pIDataAbstractHostResult.getTlv() : outputData.getResponse().getTlv());
        verificationComponents.setAuthCode((pIDataAbstractHostResult != null) ? pIDataAbstractHostResult.getAuthCode() : outputData.getResponse().getAuthCode());
        verificationComponents.setSkipCompleteTransaction(transactionData.isSkipCompleteTransaction());
        // The host answer is always reported as COMPLETE on this path, whatever the response held.
        verificationComponents.setHostAnswerResult(HostAnswerResultConv.COMPLETE);
        transactionDto.getCardReader().setOnlineVerificationResult(verificationComponents);
    }

    private void withNonHostCardDefaultStrategy(
            TransactionDto transactionDto,
            TransactionData transactionData,
            TransactionInternalHandler callback
    ) {
        // Completes with false. The lambda passed along disconnects the reader without callbacks,
        // and any error goes through an anonymous DefaultErrorTransmitterCallback wrapping the
        // handler and transaction data.
        transactionDto.getCardReader()
                .completeTransaction(false
                        , () -> transactionDto.getCardReader()
                        .disconnectWithOutCallBacks(
                                new DefaultErrorTransmitterCallback(callback, transactionData) {
                                }, null)
                );
    }
}
