/*
 * Paged transaction-list request built from a GetCurrentTransactionsListDto. Login and session go
 * into an authorization collector, the phone time goes into a position-and-time collector, and
 * limit and offset are copied as given. None of its fields carry Expose or SerializedName
 * annotations, and the class has no JsonPath.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.GetTransactionListRequestType;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;

public class GetCurrentTransactionListRequest extends BaseRequest {

    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    private String requestType;
    
    private int limit;

    private int offset;

    public GetCurrentTransactionListRequest(GetCurrentTransactionsListDto dto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                dto.getLogin(),
                dto.getSession()
        );
        // Unlike the details and operations requests, no GMT offset is passed here, and all three
        // trailing arguments are null.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                dto.getTransactionPhoneTime(),
                null,
                null,
                null
        );
        // The request type is always REVERSAL's code, whatever the DTO holds.
        this.requestType = GetTransactionListRequestType.REVERSAL.getCode();
        this.limit = dto.getLimit();
        this.offset = dto.getOffset();
    }
}
