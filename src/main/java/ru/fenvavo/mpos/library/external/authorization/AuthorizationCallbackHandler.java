/*
 * Authorization callback whose completion delivers the generic Result together with the parsed
 * AuthorizationResponse.
 */
package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;
import ru.fenvavo.mpos.service.result.Result;

public interface AuthorizationCallbackHandler extends SendLoginAndPasswordCallbackHandler {
    void onCompleted(Result result, AuthorizationResponse authorizationResponse);
}
