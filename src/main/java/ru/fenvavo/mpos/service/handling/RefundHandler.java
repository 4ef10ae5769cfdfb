package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Told that a refund flow may start.
 */
public interface RefundHandler extends Handler<TransactionFirstStepResult> {
}
