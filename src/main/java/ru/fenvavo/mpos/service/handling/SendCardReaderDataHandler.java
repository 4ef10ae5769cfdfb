package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;

/**
 * Receives the host's answer to a reader's code and PIN.
 */
public interface SendCardReaderDataHandler extends Handler<SendCardReaderDataResult> {
}
