package ru.fenvavo.mpos.service.transactions.network;


/**
 * Answer to json/PaymentConfirm (and ExpenseConfirm).
 */
public class PaymentConfirmResponse extends AbstractConfirmResponse {
}
