package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Result of the device registration request.
 */
public interface SendRegisterRequestCallbackHandler extends CallbackHandler<Result> {
}
