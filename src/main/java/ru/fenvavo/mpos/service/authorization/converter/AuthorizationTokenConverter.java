/*
 * Maps an AuthorizationToken onto the network-side AuthorizationTokenModel, copying the token
 * string and translating its type through ExternalTokenTypeConverter.
 */
package ru.fenvavo.mpos.service.authorization.converter;

import ru.fenvavo.mpos.service.authorization.data.AuthorizationToken;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.network.request.collectors.data.AuthorizationTokenModel;

/**
 * Used for transforming authorization token DTO to service (external) model object
 */
public class AuthorizationTokenConverter extends NullableConverter<AuthorizationToken, AuthorizationTokenModel> {

    @Override
    protected AuthorizationTokenModel convertForward(AuthorizationToken token) {
        // The type goes through convert rather than convertForward, the same entry point that
        // LoginAndTokenConverter uses when it calls this class.
        return new AuthorizationTokenModel(
                token.getToken(), new ExternalTokenTypeConverter().convert(token.getExternalTokenType())
        );
    }
}
