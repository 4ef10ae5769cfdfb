package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;

/**
 * Receives the outcome of a registration request.
 */
public interface SendRegisterRequestHandler extends Handler<SendRegisterRequestResult> {
}
