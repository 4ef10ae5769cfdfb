/*
 * Passes the licence answer to the app unchanged.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;

/**
 * Hands the licence answer (with the licence when granted) to the app.
 */
public class GetLicenseHandlerImpl extends BaseHandler<GetLicenseCallbackHandler> implements GetLicenseHandler {

    public GetLicenseHandlerImpl(GetLicenseCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetLicenseResult result) {
        // The GetLicenseResult object itself goes to onCompleted rather than a rebuilt Result, so
        // fields beyond type, description and code stay available to the app.
        callbackHandler.onCompleted(result);
    }
}
