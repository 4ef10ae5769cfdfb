/*
 * Immutable holder that pairs a token string with its ExternalTokenType; both are set once in the
 * constructor and are afterwards only read, for example by AuthorizationTokenConverter.
 */
package ru.fenvavo.mpos.service.authorization.data;

/**
 * Class for authorization token DTO object.
 */
public class AuthorizationToken {

    private final String token;
    private final ExternalTokenType externalTokenType;

    public AuthorizationToken(String token, ExternalTokenType externalTokenType) {
        this.token = token;
        this.externalTokenType = externalTokenType;
    }

    public String getToken() {
        return token;
    }

    public ExternalTokenType getExternalTokenType() {
        return externalTokenType;
    }
}
