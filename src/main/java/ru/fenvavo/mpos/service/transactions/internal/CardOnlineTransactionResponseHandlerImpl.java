/*
 * Handles the gateway's answer to an online card transaction. onResult copies the response into
 * TransactionData, records unsuccessful payments, forwards every result except WITH_EXCEPTION to
 * the handler, then picks a strategy by result type. For contact or contactless EMV cards a
 * success, host decline or issuer unavailability is sent back to the card reader as verification
 * components, so the reader finishes the EMV flow. Success on other card methods completes the
 * swiped transaction and asks the handler for user information. Everything else takes
 * errorStrategy: the reader transaction is completed with the error flag, the reader is
 * force-disconnected, and only then is onError raised.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.data.utils.Timer;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.util.SaveTransactionUtil;

/**
 * Базовый Обработчик ответа сервиса (платежного шлюза или сервиса хранящего историю транзакций) для транзакции.<br>
 * Специализируется на обработке ответов от хоста.<br>
 * Помогает собрать все пришедшие данные в TransactionData
 */
public class CardOnlineTransactionResponseHandlerImpl extends BaseOnlineTransactionResponseHandlerImpl {

    /**
     * Reader that receives the completion, verification and disconnect calls made by the
     * strategies below.
     */
    private final CardReaderConv cardReader;
    /**
     * Holds the card method, transaction type and CVM outcome used to choose a strategy;
     * saveHostAnswer writes the host result into it.
     */
    private final TransactionDto transactionDto;
    final CardTransactionInternalHandler handler;
    /**
     * Only its implementation type is read, for the error data sent on failure.
     */
    private AbstractCardTransactionExecutionStrategy transactionExecutionStrategy;

    public CardOnlineTransactionResponseHandlerImpl(CardReaderConv cardReader, TransactionDto transactionDto,
            TransactionData transactionData, CardTransactionInternalHandler handler,
            AbstractCardTransactionExecutionStrategy transactionExecutionStrategy) {
        super(transactionData);
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.handler = handler;
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    @Override
    public void onResult(TransactionOutputData transactionOutputData) {
        // Timing mark recorded when the gateway response arrives.
        Timer.tick("A PaymentRegister request was received");

        // Response fields are copied only when both the output and its response are present.
        if (transactionOutputData != null && transactionOutputData.getResponse() != null) {
            saveTransactionData(transactionOutputData.getResponse(), transactionOutputData.getResultType());
            saveExternalProcessingData(transactionOutputData.getResponse());
        }

        // A PAYMENT whose result is neither success nor host decline, for example
        // ISSUER_UNAVAILABLE or WITH_EXCEPTION, gets its day and number copied and is saved as
        // unsuccessful; refunds and the two excluded results skip this.
        if (transactionOutputData.getResultType() != ResultType.DECLINED_BY_HOST &&
                transactionOutputData.getResultType() != ResultType.SUCCESSFUL &&
                transactionData.getTransactionType() == TransactionTypeConv.PAYMENT) {
            updateTransactionNumberAndOperDay(transactionDto);
            SaveTransactionUtil.saveUnsuccessfulTransactionDataInHolder(transactionDto);
        }

        // WITH_EXCEPTION is not forwarded here, yet it still reaches errorStrategy below through
        // the final else, so the handler gets onError after the disconnect.
        if (transactionOutputData.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(transactionOutputData);
        }

        // Example: DECLINED_BY_HOST on a non-EMV card fails checkNeedVerificationResults and falls
        // through to the final else, errorStrategy. The success branch reads the host result from
        // the response, so a SUCCESSFUL output is expected to carry a response.
        if (transactionOutputData.getResultType() == ResultType.SUCCESSFUL) {
            successfulStrategy(transactionOutputData.getResponse().getPIDataAbstractHostResult(), transactionOutputData);
        } else if (transactionOutputData.getResultType() == ResultType.DECLINED_BY_HOST && checkNeedVerificationResults()) {
            issueProblemStrategy(transactionOutputData.getResponse().getPIDataAbstractHostResult(),
                    HostAnswerResultConv.DECLINE, transactionOutputData);
        } else if (transactionOutputData.getResultType() == ResultType.ISSUER_UNAVAILABLE && checkNeedVerificationResults()) {
            issueProblemStrategy(transactionOutputData.getResponse().getPIDataAbstractHostResult(),
                    HostAnswerResultConv.UNAVAILABLE, transactionOutputData);
        } else if (transactionOutputData.getResultType() == ResultType.REPEAT_ONLY_CONTACT_TRANSACTION) {
            // The only-contact flag is set before the error flow, so it is already on the data
            // when onError reports it.
            transactionData.setOnlyContactOperation(true);
            errorStrategy(transactionOutputData);
        } else {
            errorStrategy(transactionOutputData);
        }
    }

    /**
     * Order matters: the day and number are appended for reversal and then increased before the
     * reader is touched. onError is raised only from the force-disconnect callback, after
     * completeTransaction(true) has finished, and carries the server description and result code
     * plus the strategy's implementation type.
     */
    private void errorStrategy(TransactionOutputData transactionOutputData) {
        handler.onAppendTransactionDayAndNumberForReversal();
        handler.onIncreaseTransactionNumberAndOperDay();
        cardReader.completeTransaction(true, () -> {
            cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                @Override
                public void onCardReaderForceDisconnected() {
                    handler.onError(
                            AllError.getErrorHandlerServer(transactionOutputData.getDescription(),
                                    transactionOutputData.getResultCode()),
                            new TransactionErrorData(transactionData,
                                    transactionExecutionStrategy.getImplType()));
                }
            }, null);
        });
    }

    /**
     * For EMV cards the handler first gets onTransactionDataReceivedError, then the DECLINE or
     * UNAVAILABLE answer goes to the reader; the reader is not disconnected on this path.
     */
    private void issueProblemStrategy(PIDataAbstractHostResult pIDataAbstractHostResult,
            HostAnswerResultConv enterResult, TransactionOutputData transactionOutputData) {
        if (checkNeedVerificationResults()) {
            handler.onAppendTransactionDayAndNumberForReversal();
            handler.onIncreaseTransactionNumberAndOperDay();
            handler.onTransactionDataReceivedError(transactionData);
            setVerificationResult(pIDataAbstractHostResult, transactionOutputData, enterResult);
        } else {
           errorStrategy(transactionOutputData);
        }
    }

    /**
     * Unlike the error paths, the transaction number is not increased here; the day and number are
     * appended for reversal and copied from the DTO into the data.
     */
    private void successfulStrategy(PIDataAbstractHostResult pIDataAbstractHostResult,
            TransactionOutputData transactionOutputData) {
        handler.onAppendTransactionDayAndNumberForReversal();
        updateTransactionNumberAndOperDay(transactionDto);
        if (checkNeedVerificationResults()) {
            setVerificationResult(pIDataAbstractHostResult, transactionOutputData, HostAnswerResultConv.COMPLETE);
        } else {
            completeSwipedTransaction();
            // Example: a REFUND always needs a signature whatever the CVM; a PAYMENT needs one
            // only when the outcome CVM says sign. The receipt flag is always false on this path.
            boolean isNeedSign = transactionDto.getTransactionType() == TransactionTypeConv.REFUND ||
                    transactionDto.getOutcomeCvm().isSign();
            handler.onUserInformationRequested(isNeedSign, false, transactionData);
        }
    }

    /**
     * True only for CONTACT_EMV and CONTACTLESS_EMV; every other card method skips the reader
     * verification step.
     */
    private boolean checkNeedVerificationResults() {
        return transactionDto.getCardMethod() == CardTransType.CONTACT_EMV
                || transactionDto.getCardMethod() == CardTransType.CONTACTLESS_EMV;
    }

    /**
     * The host answer is saved into the DTO first. The TLV and auth code come from the host result
     * when present, otherwise from the top-level response, and the skip-complete flag is copied
     * from the transaction data.
     */
    private void setVerificationResult(PIDataAbstractHostResult pIDataAbstractHostResult,
            TransactionOutputData transactionOutputData, HostAnswerResultConv issueProblem) {
        saveHostAnswer(transactionOutputData);
        VerificationComponentsConv verificationComponents = new VerificationComponentsConv();
        verificationComponents.setTlv(pIDataAbstractHostResult != null? pIDataAbstractHostResult.getTlv() :
                transactionOutputData.getResponse().getTlv());
        verificationComponents.setAuthCode(pIDataAbstractHostResult != null? pIDataAbstractHostResult.getAuthCode() :
                transactionOutputData.getResponse().getAuthCode());
        verificationComponents.setSkipCompleteTransaction(transactionData.isSkipCompleteTransaction());
        cardReader.setOnlineVerificationResult(setHostStatusVerificationComponents(issueProblem,
                verificationComponents));
    }

    /**
     * Repeat notices pass straight to the handler.
     */
    @Override
    public void onRepeat(int repeatCountAvailable) {
        handler.onRepeat(repeatCountAvailable);
    }

    /**
     * Sets the host answer on the given components and returns that same object.
     */
    private VerificationComponentsConv setHostStatusVerificationComponents(HostAnswerResultConv enterResult,
                                                                           VerificationComponentsConv verificationComponents){
        verificationComponents.setHostAnswerResult(enterResult);
        return verificationComponents;
    }


    private void saveHostAnswer(TransactionOutputData transactionOutputData) {
        // The DTO's earlier result and description are cleared before the four host answer values
        // are written.
        this.transactionDto.clearDataResultAndDescription();
        this.transactionDto.setResultCode(transactionOutputData.getResultCode());
        this.transactionDto.setDescriptionResultCode(transactionOutputData.getDescription());
        this.transactionDto.setResultCodeHost(transactionOutputData.getResultCodeHost());
        this.transactionDto.setDescriptionResultCodeHost(transactionOutputData.getDescriptionHost());
    }

    private void completeSwipedTransaction(){
        // The reader is null-checked here only; other paths call it directly.
        if(cardReader != null) {
            cardReader.completeSwipedTransaction();
        }
    }
}
