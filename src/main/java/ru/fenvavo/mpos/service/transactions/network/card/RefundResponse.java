package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

/**
 * Answer to json/RefundRegister sent with the card data.
 */
public class RefundResponse extends AbstractTransactionResponse {
}
