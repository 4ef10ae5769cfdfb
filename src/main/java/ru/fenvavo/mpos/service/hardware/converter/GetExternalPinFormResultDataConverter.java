/*
 * Turns the service's PIN form result into the library's GetExternalPinFormResultData. It converts
 * the result type and passes the form, PIN token and error description through unchanged.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.cardreaderlib.pin.GetExternalPinFormResultData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.pin.GetPinFormResultData;

public class GetExternalPinFormResultDataConverter extends NullableConverter<GetPinFormResultData, GetExternalPinFormResultData> {

    @Override
    protected GetExternalPinFormResultData convertForward(GetPinFormResultData sourceObject) {
        // ExternalResultTypeConverter throws for result types other than SUCCESS and FAIL, so such
        // a result fails the whole conversion.
        return new GetExternalPinFormResultData(
                new ExternalResultTypeConverter()
                        .convert(sourceObject.getExternalResultType()),
                sourceObject.getExternalPinForm(),
                sourceObject.getPinToken(),
                sourceObject.getErrorDescription()
        );
    }
}
