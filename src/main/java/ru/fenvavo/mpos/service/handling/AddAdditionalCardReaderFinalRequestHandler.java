package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;

/**
 * Receives the host's answer to the final data of a reader being added.
 */
public interface AddAdditionalCardReaderFinalRequestHandler extends Handler<SendCardReaderDataResult> {
}
