package ru.fenvavo.mpos.service.transactions.network.ecom;

import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

/**
 * Answer to an e-commerce register request; its PIData carries the payment form URL.
 */
public class EcomRegisterTransactionResponse extends RegisterTransactionResponse {
}
