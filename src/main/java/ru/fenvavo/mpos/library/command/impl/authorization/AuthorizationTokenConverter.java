/*
 * Converts the library-facing authorization token into the service-layer token of the same name,
 * copying the token string and translating its type.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.external.authorization.data.AuthorizationToken;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

/**
 * Converter for {@link AuthorizationToken}
 */
public class AuthorizationTokenConverter extends NullableConverter<AuthorizationToken, ru.fenvavo.mpos.service.authorization.data.AuthorizationToken> {
    @Override
    protected ru.fenvavo.mpos.service.authorization.data.AuthorizationToken convertForward(AuthorizationToken authorizationToken) {
        // A new ExternalTokenTypeConverter is created on each call, and an unmapped type makes it
        // throw IllegalArgumentException.
        return new ru.fenvavo.mpos.service.authorization.data.AuthorizationToken(
                authorizationToken.getToken(),
                new ExternalTokenTypeConverter().convert(authorizationToken.getExternalTokenType())
        );
    }
}
