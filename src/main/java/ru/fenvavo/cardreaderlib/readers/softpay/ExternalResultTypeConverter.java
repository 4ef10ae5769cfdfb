/*
 * Maps this library's PIN form result type onto the SoftPay library's enum of the same name, one
 * constant to one.
 */
package ru.fenvavo.cardreaderlib.readers.softpay;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.pin.GetExternalPinFormResultData;
import ru.fenvavo.softpaylibrary.transaction.pin.ExternalPinFormData;

public class ExternalResultTypeConverter extends NullableConverter<GetExternalPinFormResultData.ResultType, ExternalPinFormData.ResultType> {
    @Override
    protected ExternalPinFormData.ResultType convertForward(GetExternalPinFormResultData.ResultType type) {
        // Only SUCCESS and ERROR have counterparts; any other constant of the source enum ends in
        // IllegalArgumentException rather than a null result.
        switch (type) {
            case SUCCESS:
                return ExternalPinFormData.ResultType.SUCCESS;
            case ERROR:
                return ExternalPinFormData.ResultType.ERROR;
            default:
                throw new IllegalArgumentException("Illegal result type");
        }
    }
}
