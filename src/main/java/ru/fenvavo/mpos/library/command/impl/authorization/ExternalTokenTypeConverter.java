/*
 * Maps the library's external token type onto the service-layer enum one to one: ONLINE_BANK to
 * ONLINE_BANK and BASIC to BASIC.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.external.authorization.data.ExternalTokenType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

/**
 * Converter for {@link ExternalTokenType}
 */
public class ExternalTokenTypeConverter extends NullableConverter<ExternalTokenType, ru.fenvavo.mpos.service.authorization.data.ExternalTokenType> {

    @Override
    protected ru.fenvavo.mpos.service.authorization.data.ExternalTokenType convertForward(final ExternalTokenType externalTokenType) {
        switch (externalTokenType) {
            case ONLINE_BANK:
                return ru.fenvavo.mpos.service.authorization.data.ExternalTokenType.ONLINE_BANK;
            case BASIC:
                return ru.fenvavo.mpos.service.authorization.data.ExternalTokenType.BASIC;
            default:
                // Any library constant without a matching case throws IllegalArgumentException
                // rather than being mapped to a default.
                throw new IllegalArgumentException("Illegal token type");
        }
    }

}
