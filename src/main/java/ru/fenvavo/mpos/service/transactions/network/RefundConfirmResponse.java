package ru.fenvavo.mpos.service.transactions.network;


/**
 * Answer to json/RefundConfirm and the other refund confirms.
 */
public class RefundConfirmResponse extends AbstractConfirmResponse {
}
