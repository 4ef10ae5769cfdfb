/*
 * Request type for a cash payment, built from a CashPaymentDto, that declares authorization,
 * counters and transaction data collectors as fields. Unlike the neighbouring requests it has no
 * JsonPath annotation and no Gson Expose or SerializedName markers.
 */
package ru.fenvavo.mpos.service.transactions.network.cash;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentDto;

public class CashPaymentRequest extends BaseRequest {

    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    private CountersRequestDataCollector countersRequestDataCollector;

    private TransactionRequestDataCollector transactionRequestDataCollector;

    public CashPaymentRequest(CashPaymentDto cashPaymentDto) {

    }
}
