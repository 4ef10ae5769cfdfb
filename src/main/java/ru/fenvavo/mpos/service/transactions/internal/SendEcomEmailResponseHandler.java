package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.transactions.network.ecom.SendEcomEmailResponse;

/**
 * Receives the result of sending the e-commerce payment link by e-mail.
 */
public interface SendEcomEmailResponseHandler extends SessionInternalHandler<BaseOutputData<SendEcomEmailResponse>> {
}
