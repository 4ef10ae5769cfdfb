/*
 * Builds the json/SendReceipt request, which names an earlier transaction and a phone number and
 * email address to send its receipt to. The constructor fills every field from one DTO.
 * Credentials go into an authorization collector, the transaction and operational-day numbers into
 * a counters collector, and the terminal id into Rgid. Position and time carry only the device's
 * GMT offset.
 */
package ru.fenvavo.mpos.service.transactions.network.receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;

/**
 * Wrapper for data to resend receipt.
 */
@JsonPath("json/SendReceipt")
public class ResendReceiptRequest extends BaseRequest {

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @SerializedName("Phone")
    protected String phone;

    @Expose
    @SerializedName("Email")
    protected String email;

    /**
     * Serialized under Rgid, the same key GetOrderRequest fills from its rgid field.
     */
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    @Expose
    protected PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    public ResendReceiptRequest(ResendReceiptDto resendReceiptDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(resendReceiptDto.getLogin(),
                                                                                  resendReceiptDto.getSession());
        // The third counter argument is null, so only the transaction number and operational day
        // number are given.
        countersRequestDataCollector = new CountersRequestDataCollector(resendReceiptDto.getTransactionNumber(),
                                                                        resendReceiptDto.getOperationalDayNumber(),
                                                                       null);
        phone = resendReceiptDto.getPhone();
        email = resendReceiptDto.getEmail();
        mobileTerminalId = resendReceiptDto.getMobileTerminalId();
        // Only the GMT offset is supplied, read from TimeDataProvider when the request is built;
        // the other three position and time arguments are null.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(null,
                                                                                      null,
                                                                                      null,
                                                                                      TimeDataProvider.getGmtOffset());
    }
}
