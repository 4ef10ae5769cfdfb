/*
 * Builds the json/CloseDay request that ends an operational day. From the DTO it takes login and
 * session for authorization, the transaction phone time, the operational day number and the
 * transaction number. The GMT offset comes from TimeDataProvider at construction time. The request
 * also sets the inherited websocket-interaction flag to true.
 */
package ru.fenvavo.mpos.service.transactions.network.reports.closeday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.CloseDayDto;

/**
 * Request call finish operation day.
 */
@JsonPath("json/CloseDay")
public class CloseDayRequest extends BaseRequest {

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
     * Close operational day request constructor.
     *
     * @param closeDayDto corresponding dto
     */
    public CloseDayRequest(CloseDayDto closeDayDto) {
        authorizationRequestDataCollector =
                new AuthorizationRequestDataCollector(closeDayDto.getLogin(),
                                                      closeDayDto.getSession());
        // Unlike the receipt request, the first position and time argument carries the transaction
        // phone time from the DTO; the two middle arguments stay null.
        positionAndTimeRequestDataCollector =
                new PositionAndTimeRequestDataCollector(closeDayDto.getTransactionPhoneTime(),
                                                        null,
                                                        null,
                                                        TimeDataProvider.getGmtOffset());
        operDayNum = closeDayDto.getOperationDay();
        transNum = closeDayDto.getTransNum();
        // Inherited flag, set to true here and by no other request in these files.
        canContainWebsocketInteraction = true;
    }
}
