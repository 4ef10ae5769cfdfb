package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;

/**
 * Receives the information read from a reader.
 */
public interface GetCardReaderInformationHandler extends Handler<GetCardReaderInformationResult> {
}
