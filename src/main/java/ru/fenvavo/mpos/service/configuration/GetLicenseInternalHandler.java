/*
 * Receives the license request output; it also carries the members inherited from
 * RepeatInternalHandler.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.configuration.data.GetLicenseOutputData;
import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

public interface GetLicenseInternalHandler extends RepeatInternalHandler {
    void onResult(GetLicenseOutputData getLicenseOutputData);
}
