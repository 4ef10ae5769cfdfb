/*
 * Wraps the outcome of a security-violation report as output data for its internal handler.
 */
package ru.fenvavo.mpos.service.configuration.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.SecurityViolationResponse;

/**
 * Result of send report about security violation data.
 */
public class SecurityViolationOutputData extends BaseOutputData<SecurityViolationResponse> {

    /**
     * Parameters already follow the base order of type, text, data, code, so they pass straight
     * through; data is null when the request ended in an exception.
     */
    public SecurityViolationOutputData(ResultType resultType, String resultString, SecurityViolationResponse data,
                                       String resultCode) {
        super(resultType, resultString, data, resultCode);
    }
}
