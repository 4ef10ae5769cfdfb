/*
 * Immutable holder grouping a login, a full name, an online tag and an authorization token model,
 * stored as given and returned by getters. onlineTag is a boxed Boolean, so it may be null, and
 * unboxing it directly in a condition would then throw.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

public class LoginAndTokenData {
    private final String login;
    private final String fullName;
    private final Boolean onlineTag;
    private final AuthorizationTokenModel authorizationToken;

    public LoginAndTokenData(String login, String fullName, Boolean onlineTag, AuthorizationTokenModel authorizationToken) {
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

    public AuthorizationTokenModel getAuthorizationToken() {
        return authorizationToken;
    }
}
