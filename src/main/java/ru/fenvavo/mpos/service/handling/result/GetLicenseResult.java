/*
 * Carries the outcome of a license request plus the license as a single String, fixed at
 * construction and exposed by getLicense.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class GetLicenseResult extends BaseResult {
    private final String license;

    public GetLicenseResult(ResultType resultType, String message, String details, String license) {
        super(resultType, message, details);
        this.license = license;
    }

    public String getLicense() {
        return license;
    }
}
