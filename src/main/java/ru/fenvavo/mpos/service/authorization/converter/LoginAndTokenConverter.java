/*
 * Builds the network LoginAndTokenData from a LoginAndTokenDto. It copies the login, full name and
 * online tag, and converts the nested token through AuthorizationTokenConverter, which in turn
 * converts the token type.
 */
package ru.fenvavo.mpos.service.authorization.converter;

import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.network.request.collectors.data.LoginAndTokenData;

/**
 * Used for transforming login and token DTO to service (network) model object
 */
public class LoginAndTokenConverter extends NullableConverter<LoginAndTokenDto, LoginAndTokenData> {

    @Override
    protected LoginAndTokenData convertForward(LoginAndTokenDto source) {
        // The argument order must match the LoginAndTokenData constructor: login, full name,
        // online tag, then the converted token.
        return new LoginAndTokenData(
                source.getLogin(),
                source.getFullName(),
                source.getOnlineTag(),
                new AuthorizationTokenConverter().convert(source.getAuthorizationToken()));
    }


}
