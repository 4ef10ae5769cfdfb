/*
 * Maps the service's contact or contactless application id type to the reader library's.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;

public class AppIdTypeConverter extends NullableConverter<AppIdTypeConv, AppIdType> {
    @Override
    protected AppIdType convertForward(AppIdTypeConv appIdTypeConv) {
        switch (appIdTypeConv) {
            case CONTACT:
                return AppIdType.CONTACT;
            case CONTACTLESS:
                return AppIdType.CONTACTLESS;
            // Any constant other than CONTACT and CONTACTLESS throws IllegalArgumentException, so
            // a new service constant needs a case here.
            default:
                throw new IllegalArgumentException("Unknown application id type " + appIdTypeConv);
        }
    }
}
