package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.handling.RepeatHandler;

/**
 * Receives the outcome of completing a reader operation with the host.
 */
public interface CompleteCardReaderOperationHandler extends RepeatHandler<BaseResult> {
}
