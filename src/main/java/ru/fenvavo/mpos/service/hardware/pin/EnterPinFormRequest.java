/*
 * Request body for the GetPinForm endpoint, built by copying the four values of an EnterPinDto
 * into fields serialized under the server's names.
 */
package ru.fenvavo.mpos.service.hardware.pin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("json/GetPinForm")
public class EnterPinFormRequest extends BaseRequest {

    @Expose
    @SerializedName("TransAmount")
    private String transactionAmount;

    @Expose
    @SerializedName("CodeVal")
    private String currencyCode;

    /**
     * Gson writes a byte array as a JSON array of numbers, so lengths 4 and 6 go out as [4,6].
     */
    @Expose
    @SerializedName("AllowedPinLength")
    private byte[] pinLengths;

    @Expose
    @SerializedName("PinEnteringTimeout")
    private Integer timeout;

    @Expose
    @SerializedName("OpLogin")
    private String login;

    /**
     * References are copied as they are, so nulls in the DTO stay null here.
     */
    public EnterPinFormRequest(final EnterPinDto enterPinDto) {
        transactionAmount = enterPinDto.getTransactionAmount();
        currencyCode = enterPinDto.getCurrencyCode();
        pinLengths = enterPinDto.getPinLengths();
        timeout = enterPinDto.getTimeout();
    }
}
