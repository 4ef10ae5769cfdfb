/*
 * Immutable pair of a token string and its ExternalTokenType. Both fields are final and stored
 * exactly as given, with no null checks.
 */
package ru.fenvavo.mpos.library.external.authorization.data;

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
