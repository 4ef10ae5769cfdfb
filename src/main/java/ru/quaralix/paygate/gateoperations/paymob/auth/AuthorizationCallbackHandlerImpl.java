/*
 * Receives the mPOS library's authorization callbacks and routes each one to the owning
 * PaymobAuthorizationHelper. A credential request makes the helper send its stored login and
 * password. A successful completion reports that authorization is done. A failure or a wrong-API
 * call becomes an error message through the helper's callback.
 */
package ru.quaralix.paygate.gateoperations.paymob.auth;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.gateoperations.paymob.M4AuthWrapper;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;
import ru.fenvavo.mpos.service.result.Result;

public class AuthorizationCallbackHandlerImpl implements AuthorizationCallbackHandler
{

    /**
     * The helper that holds the credentials and the caller's callback; every callback below except
     * onRepeat ends in one of its methods.
     */
    private final PaymobAuthorizationHelper mParent;

    public AuthorizationCallbackHandlerImpl(PaymobAuthorizationHelper parent)
    {
        mParent = parent;
    }

    @Override
    public void onLoginAndPasswordRequested()
    {
        QuaralixLogger.writeLogMessage("AuthorizationCallbackHandlerImpl onLoginAndPasswordRequested ");
        mParent.setCurrentLogoPass();
    }

    @Override
    public void onCompleted(Result result)
    {
        QuaralixLogger.writeLogMessage("AuthorizationCallbackHandlerImpl onCompleted " + result.getDescription());
        // Any result type other than SUCCESSFUL, ALREADY_AUTHORIZED included, is reported as an
        // error with the prefix "Auth error: ".
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            mParent.setCallbackError("Auth error: " + result.getDescription());
        }
        else {
            mParent.paymobIsAuthorized(mParent.getIdentifier(), null);
        }
    }

    @Override
    public void onCompleted(Result result, AuthorizationResponse authorizationResponse)
    {
        QuaralixLogger.writeLogMessage("AuthorizationCallbackHandlerImpl onCompleted with AuthorizationResponse " + result.getDescription());
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            mParent.setCallbackError("Auth error: " + result.getDescription());
        }
        else {
            // Same outcome as the single-argument overload; the AuthorizationResponse itself is
            // not read here.
            mParent.paymobIsAuthorized(mParent.getIdentifier(), new M4AuthWrapper(mParent.getParent()));
        }
    }

    @Override
    public void onWrongApiCalled()
    {
        QuaralixLogger.writeLogMessage("AuthorizationCallbackHandlerImpl Wrong method has been called");
        mParent.setCallbackError("Wrong method has been called");
    }

    @Override
    public void onRepeat(int i)
    {
        // Only logged; the helper's state and callback are not touched.
        QuaralixLogger.writeLogMessage("AuthorizationCallbackHandlerImpl Repeat attempt number " + i);
    }
}
