/*
 * Wraps a library ErrorEnumInterface in the app's ErrorEnumInterfaceConv, which is the opposite
 * direction to the handler adapters around it. Every method delegates to the wrapped error at call
 * time, so the wrapper is a live view, not a snapshot. Only the two common-enum lookups convert
 * their result, turning it into AllReaderErrorConv. The card data and reader info handler adapters
 * use this class to pass errors on to app code.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public class ErrorEnumInterfaceConverter
        extends NullableConverter<ErrorEnumInterface, ErrorEnumInterfaceConv> {
    public ErrorEnumInterfaceConv convertForward(final ErrorEnumInterface in) {
        return new ErrorEnumInterfaceConv() {
            @Override
            public String getDescription() {
                return in.getDescription();
            }

            @Override
            public String getCode() {
                return in.getCode();
            }

            @Override
            public String getDescriptionByCode(String s) {
                return in.getDescriptionByCode(s);
            }

            @Override
            public AllReaderErrorConv getCommonEnumByDescription(String s) {
                // The lookup runs on every call and is not cached. Each call converts afresh
                // whatever the wrapped error returns for s.
                return new AllReaderErrorConverter().convert(in.getCommonEnumByDescription(s));
            }

            @Override
            public AllReaderErrorConv getCommonEnumByCode(String s) {
                return new AllReaderErrorConverter().convert(in.getCommonEnumByCode(s));
            }

            @Override
            public String getInformationReader() {
                return in.getInformationReader();
            }

            @Override
            public void setOtherErrorReaderDescription(String s) {
                // The setter writes through to the wrapped library object. The new description is
                // stored there and is shared with anything else holding that same object.
                in.setOtherErrorReaderDescription(s);
            }

            @Override
            public String getOtherErrorReaderDescription() {
                return in.getOtherErrorReaderDescription();
            }

            @Override
            public String getFinalDescriptionError() {
                return in.getFinalDescriptionError();
            }
        };
    }
}
