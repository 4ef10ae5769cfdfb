/*
 * Declares a request derived from BaseRequest, built from an AlipayPaymentDto, that holds
 * authorization, counters and transaction collectors.
 */
package ru.fenvavo.mpos.service.transactions.network.alipay;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.transactions.dto.AlipayPaymentDto;

public class AlipayPaymentRequest extends BaseRequest {

    /**
     * Collectors for session credentials, transaction counters and transaction data; no code in
     * this class assigns them.
     */
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    private CountersRequestDataCollector countersRequestDataCollector;
    private TransactionRequestDataCollector transactionRequestDataCollector;


    public AlipayPaymentRequest(AlipayPaymentDto dto) {
    }
}
