package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;

/**
 * Result of the server connection check.
 */
public interface CheckConnectionCallbackHandler extends CallbackHandler<CheckConnectionExternalResult> {
}
