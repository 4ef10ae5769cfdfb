package ru.fenvavo.mpos.service.transactions.network.dynamicqr;

import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Dynamic QR register transaction response.
 */
public class DynamicQrRegisterTransactionResponse extends RegisterTransactionResponse {
}
