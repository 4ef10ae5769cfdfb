/*
 * Immutable pair of a token string and its external token type. Both are set once in the
 * constructor and only read back through the getters; neither is checked for null.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import ru.fenvavo.mpos.service.network.request.enums.ExternalTokenTypeModel;

public class AuthorizationTokenModel {

    private final String token;
    private final ExternalTokenTypeModel tokenType;

    public AuthorizationTokenModel(String token, ExternalTokenTypeModel tokenType) {
        this.token = token;
        this.tokenType = tokenType;
    }

    public String getToken() {
        return token;
    }

    public ExternalTokenTypeModel getTokenType() {
        return tokenType;
    }
}
