package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the outcome of a reader connection as GetCardReaderInformationOutputData.
 */
public interface GetCardReaderInformationInternalHandler extends InternalHandler<GetCardReaderInformationOutputData> {
}
