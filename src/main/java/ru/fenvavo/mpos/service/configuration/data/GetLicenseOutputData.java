/*
 * Holds the outcome of a license request as output data, keeping the response and its result type,
 * code and text.
 */
package ru.fenvavo.mpos.service.configuration.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseResponse;

/**
 * Represents status of retrieving license.
 */
public class GetLicenseOutputData extends BaseOutputData<GetLicenseResponse> {

    /**
     * Code precedes text in this signature; the super call places them in the base order of type,
     * text, data, code.
     */
    public GetLicenseOutputData(ResultType resultType, String resultCode, String resultString,
                                GetLicenseResponse data) {
        super(resultType, resultString, data, resultCode);
    }
}
