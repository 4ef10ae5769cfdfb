package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Realization of command which set transaction data for refund.
 */
public class SetTransactionDataForRefundCommand implements Command<SetTransactionAmountHandler> {


    private final ProcessDataHolder processDataHolder;


    public SetTransactionDataForRefundCommand(final ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }


    @Override
    public void execute(final SetTransactionAmountHandler handler) {
        // Validation happens in canBeExecuted, so execute only reports success without calling the
        // service.
        handler.handle(new SetTransactionAmountResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        final long transactionAmount = processDataHolder.getTransactionAmount();
        // Only REFUND and EXPENSE_REFUND flows qualify.
        if (!(handler instanceof TransactionFlowCallbackHandler)
                || (processDataHolder.getTransactionType() != TransactionTypeConv.REFUND
                    && processDataHolder.getTransactionType() != TransactionTypeConv.EXPENSE_REFUND)) {
            return false;
        }
        // The selected transaction is read only after the handler and type checks pass. A null
        // available amount means no upper limit.
        final Long availableAmount = processDataHolder.getSelectedTransaction().getAmountAvailableToBeRefunded();
        return checkAmount(processDataHolder.getRefundType(), transactionAmount, availableAmount);
    }


    /**
     * Check that amount for refund is valid
     *
     * @param refundType type of the refund
     * @param amount requested refund amount
     * @param availableAmount amount still available to be refunded, may be null
     * @return true if amount is valid or false
     */
    private boolean checkAmount(final RefundType refundType,
                                final long amount,
                                final Long availableAmount) {
        // Zero and negative amounts are rejected before the refund type is read, so amount 0 with
        // a null type returns false rather than throwing.
        if (amount <= 0) {
            return false;
        }
        if (refundType == null) {
            throw new IllegalArgumentException("Invalid refund type");
        }

        // ORIGINAL refunds skip the limit check. Other types need amount ≤ available: with 500
        // available, 500 passes and 501 fails.
        switch (refundType) {
            case ORIGINAL:
                return true;
            default:
                return availableAmount == null || availableAmount >= amount;
        }
    }


    @Override
    public boolean isRequired() {
        return true;
    }

}
