/*
 * Carries the four identifiers the json/GetOrder call sends: transaction number, Rgid, transaction
 * phone time and operational day number. Unlike the receipt and close-day requests, it adds no
 * authorization collector.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;

@JsonPath("json/GetOrder")
public class GetOrderRequest extends BaseRequest {

    @Expose
    @SerializedName("TransNum")
    private Integer transNum;

    @Expose
    @SerializedName("Rgid")
    private Integer rgid;

    @Expose
    @SerializedName("TransPhoneTime")
    private String transPhoneTime;

    @Expose
    @SerializedName("OperDayNum")
    private Integer operDayNum;

    /**
     * Values are copied unchanged, so a null in the DTO stays null in the request.
     */
    public GetOrderRequest(GetOrderDto getOrderDto) {
        this.transNum = getOrderDto.getTransNum();
        this.rgid = getOrderDto.getRgid();
        this.transPhoneTime = getOrderDto.getTransactionPhoneTime();
        this.operDayNum = getOrderDto.getOperationDay();
    }
}
