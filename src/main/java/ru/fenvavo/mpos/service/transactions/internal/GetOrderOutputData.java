/*
 * Carries the order request's outcome: the result type, the code, the description and the typed
 * answer.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderResponse;

/**
 * Result of the order request.
 */
public class GetOrderOutputData extends BaseOutputData<GetOrderResponse> {

    /**
     * The code comes before the description here, but BaseOutputData takes the description first.
     */
    public GetOrderOutputData(ResultType resultType, String resultCode, String description, GetOrderResponse response) {
        super(resultType, description, response, resultCode);
    }
}
