/*
 * Turns this library's PIN form result back into the SoftPay library's result object, the reverse
 * direction of the request converter.
 */
package ru.fenvavo.cardreaderlib.readers.softpay;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.pin.GetExternalPinFormResultData;

public class GetExternalPinFormResultDataConverter extends NullableConverter<GetExternalPinFormResultData, ru.fenvavo.softpaylibrary.transaction.pin.GetExternalPinFormResultData> {
    @Override
    protected ru.fenvavo.softpaylibrary.transaction.pin.GetExternalPinFormResultData convertForward(GetExternalPinFormResultData data) {
        // Argument order must match the SoftPay constructor: the result type, converted through
        // ExternalResultTypeConverter, then the PIN form, PIN token and error description, passed
        // through unchanged.
        return new ru.fenvavo.softpaylibrary.transaction.pin.GetExternalPinFormResultData(
                new ExternalResultTypeConverter().convert(data.getResultType()),
                data.getExternalPinForm(),
                data.getPinToken(),
                data.getErrorDescription()
        );
    }
}
