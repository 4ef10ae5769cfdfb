package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;

/**
 * Receives the users of the merchant.
 */
public interface GetMerchantUsersHandler extends Handler<GetMerchantUsersResult> {
}
