/*
 * Callback contract for key exchange, with the result type fixed to ExchangeKeysExternalResult.
 */
package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.ExchangeKeysExternalResult;

public interface ExchangeKeysCallbackHandler extends CallbackHandler<ExchangeKeysExternalResult> {
}
