package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

/**
 * Receives the outcome of setting the operation amount.
 */
public interface SetTransactionAmountHandler extends Handler<SetTransactionAmountResult> {
}
