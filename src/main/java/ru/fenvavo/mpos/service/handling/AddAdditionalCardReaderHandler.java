package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderResult;

/**
 * Receives the readers that may be added to the terminal.
 */
public interface AddAdditionalCardReaderHandler extends Handler<AddAdditionalCardReaderResult> {
}
