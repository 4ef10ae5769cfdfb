/*
 * Translates each ExternalTokenType constant into the ExternalTokenTypeModel constant of the same
 * name, with one case per constant.
 */
package ru.fenvavo.mpos.service.authorization.converter;

import ru.fenvavo.mpos.service.authorization.data.ExternalTokenType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.network.request.enums.ExternalTokenTypeModel;

/**
 * Used for transforming token type DTO to service (external) model object
 */
public class ExternalTokenTypeConverter extends NullableConverter<ExternalTokenType, ExternalTokenTypeModel> {

    @Override
    protected ExternalTokenTypeModel convertForward(ExternalTokenType type) {
        // Both current constants, BASIC and ONLINE_BANK, have a case here, so any new
        // ExternalTokenType constant needs its own case or it falls to the default and throws
        // IllegalArgumentException.
        switch (type) {
            case BASIC: {
                return ExternalTokenTypeModel.BASIC;
            }
            case ONLINE_BANK: {
                return ExternalTokenTypeModel.ONLINE_BANK;
            }
            default: {
                throw new IllegalArgumentException("Illegal token type");
            }
        }
    }

}
