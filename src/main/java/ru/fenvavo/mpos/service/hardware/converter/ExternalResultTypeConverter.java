/*
 * Maps the service's ResultType onto the library's PIN form result type: SUCCESS stays SUCCESS,
 * and FAIL becomes ERROR.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.cardreaderlib.pin.GetExternalPinFormResultData;
import ru.fenvavo.mpos.service.commons.architecture.ResultType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

class ExternalResultTypeConverter extends NullableConverter<ResultType, GetExternalPinFormResultData.ResultType> {

    @Override
    protected GetExternalPinFormResultData.ResultType convertForward(ResultType resultType) {
        switch (resultType) {
            case SUCCESS:
                return GetExternalPinFormResultData.ResultType.SUCCESS;
            case FAIL:
                return GetExternalPinFormResultData.ResultType.ERROR;
            // Any other ResultType value is rejected with IllegalArgumentException instead of
            // being mapped.
            default:
                throw new IllegalArgumentException("Not supported ExternalResultType");
        }
    }
}
