package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Outcome of the merchant users request; on success the response is a GetMerchantUsersResponse.
 */
public class GetMerchantUsersOutputData extends BaseOutputData<BaseResponse> {

    public GetMerchantUsersOutputData(ResultType resultType, String resultCode, String description, BaseResponse response) {
        super(resultType, description, response, resultCode);
    }
}
