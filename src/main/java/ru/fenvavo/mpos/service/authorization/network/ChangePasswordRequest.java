/*
 * Password change request that pairs the login and session id in an
 * AuthorizationRequestDataCollector with the old and new passwords in a
 * PasswordChangeRequestDataCollector. Unlike the other requests here, it has no JsonPath or Expose
 * annotations, and all four values are plain Strings.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.PasswordChangeRequestDataCollector;

/**
 * Implementation of change password request
 * <p/>
 * Sets authorization data collector and password change data collector
 *
 */
public class ChangePasswordRequest extends BaseRequest {

    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    private PasswordChangeRequestDataCollector passwordChangeRequestDataCollector;

    public ChangePasswordRequest(String login, String sessionId, String oldPassword, String newPassword) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, sessionId);
        // The old password goes first and the new one second.
        passwordChangeRequestDataCollector = new PasswordChangeRequestDataCollector(oldPassword, newPassword);
    }


}
