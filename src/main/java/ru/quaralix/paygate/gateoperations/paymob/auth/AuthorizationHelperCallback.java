/*
 * Outcome sink for the helper: success after authorization, or an error text.
 */
package ru.quaralix.paygate.gateoperations.paymob.auth;

public interface AuthorizationHelperCallback
{
    void onAuthIsDone();
    void onError(String error);
}
