package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListResponse;

/**
 * Result of the operations list request made for a refund or a cancel.
 */
public class GetTransactionListForRefundOutputData extends BaseOutputData<GetTransactionListResponse> {

    public GetTransactionListForRefundOutputData(ResultType resultType, String resultCode, String description, GetTransactionListResponse response) {
        super(resultType, description, response, resultCode);
    }
}
