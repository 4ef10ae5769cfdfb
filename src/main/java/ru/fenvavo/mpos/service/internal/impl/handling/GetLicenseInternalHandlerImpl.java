/*
 * Reports a license request to a GetLicenseHandler, carrying the license from the response when
 * one is present.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.configuration.GetLicenseInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.GetLicenseOutputData;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;

/**
 * The handler field used below is inherited from BaseInternalHandler and set through the
 * super(handler) call.
 */
public class GetLicenseInternalHandlerImpl extends BaseInternalHandler<GetLicenseHandler> implements GetLicenseInternalHandler {

    public GetLicenseInternalHandlerImpl(GetLicenseHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetLicenseOutputData getLicenseOutputData) {
        // With a response, the license is read from it; result type, description and code are
        // copied in both branches.
        if (getLicenseOutputData.getResponse() != null) {
            handler.handle(new GetLicenseResult(
                    getLicenseOutputData.getResultType(),
                    getLicenseOutputData.getDescription(),
                    getLicenseOutputData.getResultCode(),
                    getLicenseOutputData.getResponse().getLicense()
            ));
        } else {
            // Without a response the license slot is null, while the result type, description and
            // code are still reported.
            handler.handle(new GetLicenseResult(
                    getLicenseOutputData.getResultType(),
                    getLicenseOutputData.getDescription(),
                    getLicenseOutputData.getResultCode(),
                    null
            ));
        }
    }
}
