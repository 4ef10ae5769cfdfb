package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Result of a server address change.
 */
public interface SetNewServerUrlCallbackHandler extends CallbackHandler<Result> {
}
