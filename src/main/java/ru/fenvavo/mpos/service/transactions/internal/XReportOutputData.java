/*
 * Carries an X-report response with its result type, code and description. The constructor takes
 * the code before the description, but the super call takes the description first and the code
 * last, so keep that mapping when editing.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.reports.xreport.XReportResponse;

public class XReportOutputData extends BaseOutputData<XReportResponse> {


    public XReportOutputData(ResultType resultType, String resultCode, String descriptionResultCode, XReportResponse response) {
        super(resultType, descriptionResultCode, response, resultCode);
    }
}
