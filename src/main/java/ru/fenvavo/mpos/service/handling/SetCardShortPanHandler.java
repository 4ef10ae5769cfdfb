package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;

/**
 * Receives the operations found by a card's short number.
 */
public interface SetCardShortPanHandler extends Handler<GetTransactionsListResult> {
}
