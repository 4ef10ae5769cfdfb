package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;

/**
 * Receives a list of operations.
 */
public interface GetTransactionsListHandler extends Handler<GetTransactionsListResult> {
}
