/*
 * Translates the host's outcome into the SoftPay enum by constant name.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

/**
 * The host's outcome as the SoftPay library's, matched by name.
 */
public class HostAnswerConverterSoftPay extends NullableConverter<HostAnswerResult, ru.fenvavo.softpaylibrary.enums.HostAnswerResult> {
    @Override
    protected ru.fenvavo.softpaylibrary.enums.HostAnswerResult convertForward(HostAnswerResult hostAnswerResult) {
        // Enum.valueOf throws IllegalArgumentException when the SoftPay enum has no constant of
        // the same name, so both enums must keep matching names.
        return ru.fenvavo.softpaylibrary.enums.HostAnswerResult.valueOf(hostAnswerResult.name());
    }
}
