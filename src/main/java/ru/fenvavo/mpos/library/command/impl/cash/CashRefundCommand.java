/*
 * Marks the shared ProcessDataHolder for a cash refund and reports a successful first step
 * straight to the handler; no ServiceDispatcher is involved.
 */
package ru.fenvavo.mpos.library.command.impl.cash;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * First step of a cash refund of a transaction found by its date.
 */
public class CashRefundCommand implements Command<RefundHandler> {

    private final ProcessDataHolder processDataHolder;

    public CashRefundCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(RefundHandler handler) {
        // Only type and interaction are set. Unlike CardRefundCommand, no card data retrieval type
        // is written, so any earlier value stays in the holder.
        processDataHolder.setTransactionType(TransactionTypeConv.REFUND);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CASH);
        // There is nothing to check, so the result is always SUCCESSFUL and both remaining fields
        // are null.
        handler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Only the callback handler type is checked; the transaction to refund is not needed yet.
        return callbackHandler instanceof CashRefundCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
