package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;

/**
 * Implementation of logout request.
 * <p/>
 * Sets authorization data collector only
 *
 */
public class LogOutRequest extends BaseRequest {

    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    /**
     * Constructor for LogOut request
     *
     * @param sessionId Last received session id
     */
    public LogOutRequest(String sessionId) {
        // Login is passed as null, so logout identifies the user by session id alone.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, sessionId);

    }

    /**
     * Same as the String constructor, with the session taken from the DTO.
     */
    public LogOutRequest(LogOutDto logOutDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, logOutDto.getSession());
    }
}
