/*
 * Callback of a merchant user request. The users arrive through onMerchantUsersReceived, while
 * onCompleted and onWrongApiCalled come from the base callback with a plain Result.
 */
package ru.fenvavo.mpos.library.external.authorization;

import java.util.List;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;
import ru.fenvavo.mpos.service.result.Result;

/**
 * One page of the merchant's users.
 */
public interface GetMerchantUsersCallbackHandler extends CallbackHandler<Result> {

    void onMerchantUsersReceived(List<MerchantUser> users);
}
