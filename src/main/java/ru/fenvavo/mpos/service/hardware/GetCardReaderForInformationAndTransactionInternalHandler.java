package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the outcome of connecting a reader and reading its information.
 */
public interface GetCardReaderForInformationAndTransactionInternalHandler extends InternalHandler<GetCardReaderInformationAndTransactionOutputData> {
}
