/*
 * Request for a slice of a merchant's users, posted to json/GetMerchantUsers. The offset and limit
 * from the DTO go into a ListLimitDataCollector, and the merchant id is sent as MerchantId.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.ListLimitDataCollector;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Implementation of request for getting users list of a merchant
 * <p/>
 * Sets limits for receiving objects list
 *
 */
@JsonPath("json/GetMerchantUsers")
public class GetMerchantUsersRequest extends BaseRequest {

    @Expose
    private ListLimitDataCollector listLimitDataCollector;

    @Expose
    @SerializedName("MerchantId")
    private Long merchantId;

    public GetMerchantUsersRequest(GetMerchantUsersDto getMerchantUsersDto) {
        // The DTO's offset and limit are passed in that order.
        this.listLimitDataCollector = new ListLimitDataCollector(getMerchantUsersDto.getOffset(), getMerchantUsersDto.getLimit());

        // This is stored as a boxed Long, so the field itself can hold null.
        this.merchantId = getMerchantUsersDto.getMerchantId();
    }
}
