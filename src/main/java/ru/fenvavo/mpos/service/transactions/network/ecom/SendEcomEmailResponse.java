package ru.fenvavo.mpos.service.transactions.network.ecom;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer to the request that e-mails the payment link.
 */
public class SendEcomEmailResponse extends BaseSessionResponse {
}
