package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;

/**
 * Receives the host's answer to a licence request.
 */
public interface GetLicenseHandler extends Handler<GetLicenseResult> {
}
