package ru.fenvavo.mpos.service.transactions.network.alipay;

import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Answer to an Alipay register request.
 */
public class AlipayRegisterTransactionResponse extends RegisterTransactionResponse {
}
