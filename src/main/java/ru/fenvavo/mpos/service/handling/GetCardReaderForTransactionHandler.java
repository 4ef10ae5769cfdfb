package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;

/**
 * Receives the reader found (or the choice to make) for a transaction.
 */
public interface GetCardReaderForTransactionHandler extends Handler<GetCardReaderForTransactionResult> {
}
