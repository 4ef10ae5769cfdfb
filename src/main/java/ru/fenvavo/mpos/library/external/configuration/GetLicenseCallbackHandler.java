package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Result of the licence request.
 */
public interface GetLicenseCallbackHandler extends CallbackHandler<Result> {
}
