package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

/**
 * Answer to json/PaymentRegister sent with the card data.
 */
public class PaymentResponse extends AbstractTransactionResponse {
}
