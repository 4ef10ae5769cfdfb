/*
 * Turns a merchant-users answer into either the list for the app or the end of the request.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Hands a received page of merchant users to the app; a failure is reported as the result.
 */
public class GetMerchantUsersHandlerImpl extends BaseHandler<GetMerchantUsersCallbackHandler> implements GetMerchantUsersHandler {

    public GetMerchantUsersHandlerImpl(GetMerchantUsersCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetMerchantUsersResult result) {
        // On success only onMerchantUsersReceived is called, with the users list as the result
        // holds it, and onCompleted is not. On any other type the users are not handed on and
        // onCompleted gets type, description and code.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onMerchantUsersReceived(result.getUsers());
        } else {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
