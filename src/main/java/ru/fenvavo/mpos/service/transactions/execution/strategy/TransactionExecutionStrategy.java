package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.commons.Error;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * One operation in progress: started, sent online, confirmed with the customer's data, completed,
 * reverted or aborted. Its steps are reported to the handler.
 */
public interface TransactionExecutionStrategy<T extends TransactionInternalHandler> {

    void startTransaction(T handler);

    void sendOnline();

    void sendTransactionReversalRequest(RevertMode revertMode);

    void completeTransaction();

    void abortTransaction(String responseCodeResult, String responseCodeComment);

    void abortTransactionWithPossibilityToRetry(String responseCodeResult, String responseCodeComment);

    void setUserInformation(TransactionConfirmationDto transactionConfirmationDto);

    void tryToRepeatExecuteLastRequest();

    void setHandler(T handler);

    void setSkipCompleteTransaction(boolean skipCompleteTransaction);

    /**
     * An error of this kind of operation to give with a failure besides the host's, if any. None by
     * default.
     */
    default Error getImplType() {
        return null;
    }
}
