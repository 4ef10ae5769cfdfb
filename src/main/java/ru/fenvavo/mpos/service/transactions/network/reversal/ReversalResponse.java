package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

/**
 * Answer to json/ReversalRegister.
 */
public class ReversalResponse extends AbstractTransactionResponse {
}
