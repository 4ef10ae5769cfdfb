package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;

/**
 * Receives the operations found for a date.
 */
public interface SetTransactionDateHandler extends Handler<GetTransactionsListResult> {
}
