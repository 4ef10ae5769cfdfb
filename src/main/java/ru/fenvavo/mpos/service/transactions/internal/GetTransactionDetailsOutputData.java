/*
 * Carries the outcome of the operation details request, with the typed answer next to the result
 * type, the code and the description.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.details.GetTransactionDetailsResponse;

/**
 * Result of the operation details request.
 */
public class GetTransactionDetailsOutputData extends BaseOutputData<GetTransactionDetailsResponse> {

    /**
     * Reorders the arguments for BaseOutputData, which takes the description before the code.
     */
    public GetTransactionDetailsOutputData(ResultType resultType, String resultCode, String description, GetTransactionDetailsResponse response) {
        super(resultType, description, response, resultCode);
    }
}
