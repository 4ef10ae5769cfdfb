package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the outcome of a reader connection as GetCardReaderForTransactionOutputData.
 */
public interface GetCardReaderForTransactionInternalHandler extends InternalHandler<GetCardReaderForTransactionOutputData> {
}
