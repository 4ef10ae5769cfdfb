/*
 * Callback contract for nonce generation, fixed to the plain Result type.
 */
package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface GenerateNonceCallbackHandler extends CallbackHandler<Result> {
}
