package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * Told that a reversal flow may start.
 */
public interface ReversalHandler extends Handler<TransactionFirstStepResult> {
}
