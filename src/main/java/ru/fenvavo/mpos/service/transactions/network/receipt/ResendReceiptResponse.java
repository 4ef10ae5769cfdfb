package ru.fenvavo.mpos.service.transactions.network.receipt;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer to json/ResendReceipt.
 */
public class ResendReceiptResponse extends BaseSessionResponse {
}
