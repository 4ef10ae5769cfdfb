/*
 * Receives the library's security-check notifications and only logs each one, so none of them
 * changes the authorization flow; the helper passes a new instance into the client parameters.
 */
package ru.quaralix.paygate.gateoperations.paymob.auth;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.secure.SecurityChecksCallbackHandler;

public class SecurityChecksCallbackHandlerImpl implements SecurityChecksCallbackHandler
{
    @Override
    public void onCheckPerformed()
    {
        QuaralixLogger.writeLogMessage("SecurityChecksCallbackHandlerImpl.onCheckPerformed");
    }

    @Override
    public void onCheckIsNotCompleted()
    {
        QuaralixLogger.writeLogMessage("SecurityChecksCallbackHandlerImpl.onCheckIsNotCompleted");
    }

    @Override
    public void onRequireToUpdateGoogleServices()
    {
        QuaralixLogger.writeLogMessage("SecurityChecksCallbackHandlerImpl.onRequireToUpdateGoogleServices");
    }
}
