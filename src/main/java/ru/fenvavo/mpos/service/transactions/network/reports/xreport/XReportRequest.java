/*
 * Builds the request body for the json/xReport path from an XReportDto. The constructor copies
 * login and session into an authorization collector, and the phone time and GMT offset into a
 * position-and-time collector. It also copies the operational day and transaction numbers into
 * fields serialized as OperDayNum and TransNum.
 */
package ru.fenvavo.mpos.service.transactions.network.reports.xreport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.XReportDto;

/**
 * Request containing X-Report information.
 */
@JsonPath("json/xReport")
public class XReportRequest extends BaseRequest {

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @Expose
    @SerializedName("OperDayNum")
    protected Integer operDayNum;

    @Expose
    @SerializedName("TransNum")
    protected Integer transNum;

    /**
     * Creates request which contains X-Report information and the main headers.
     *
     * @param xReportDto contains information for X-Report.
     */
    public XReportRequest(XReportDto xReportDto) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(xReportDto.getLogin(),
                xReportDto.getSession());
        // The GMT offset is read from TimeDataProvider when the request is built rather than taken
        // from the DTO; the other two arguments are left null.
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                xReportDto.getTransactionPhoneTime(), null, null, TimeDataProvider.getGmtOffset());
        this.operDayNum = xReportDto.getOperationDay();
        this.transNum = xReportDto.getTransNum();
    }
}
