package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;

/**
 * Receives the outcome of the merchant users request.
 */
public interface GetMerchantUsersInternalHandler extends SessionInternalHandler<GetMerchantUsersOutputData> {
}
