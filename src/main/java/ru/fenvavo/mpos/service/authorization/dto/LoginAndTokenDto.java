/*
 * Immutable input for logging in with an already issued authorization token instead of a password.
 * LoginAndTokenConverter maps it field by field into the network LoginAndTokenData, converting the
 * nested AuthorizationToken and its type on the way.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.authorization.data.AuthorizationToken;
import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Data transfer object used for sending all of the authorization required fields
 * for logging in having authorization token
 * <p/>
 *
 */
public class LoginAndTokenDto extends DataTransferObject {
    private final String login;
    private final String fullName;
    /**
     * This is boxed, so null is a possible value, and the converter passes it on unchanged.
     */
    private final Boolean onlineTag;
    private final AuthorizationToken authorizationToken;

    public LoginAndTokenDto(String login, String fullName, Boolean onlineTag, AuthorizationToken authorizationToken) {
        this.login = login;
        this.fullName = fullName;
        this.onlineTag = onlineTag;
        this.authorizationToken = authorizationToken;
    }

    public String getLogin() {
        return login;
    }

    public String getFullName() {
        return fullName;
    }

    public Boolean getOnlineTag() {
        return onlineTag;
    }

    public AuthorizationToken getAuthorizationToken() {
        return authorizationToken;
    }
}
