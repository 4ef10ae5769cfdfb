package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SelectTransactionResult;

/**
 * Receives the operation the cashier selected.
 */
public interface SelectTransactionHandler extends Handler<SelectTransactionResult> {
}
