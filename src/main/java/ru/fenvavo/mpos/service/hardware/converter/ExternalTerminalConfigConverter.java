/*
 * Builds the card reader library's TerminalConfig from the service's TerminalConfig. The
 * dictionary is converted with DictionaryConverter. PIN lengths, the pinpad connection timeout and
 * the magnetic stripe, pinpad and custom ODCVM limit flags are copied across.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.configuration.TerminalConfig;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.dictionary.DictionaryConverter;

public class ExternalTerminalConfigConverter extends NullableConverter<TerminalConfig, ru.fenvavo.cardreaderlib.data.TerminalConfig> {

    @Override
    protected ru.fenvavo.cardreaderlib.data.TerminalConfig convertForward(TerminalConfig terminalConfig) {
        // The converted dictionary is a required argument of the builder's constructor, so it is
        // produced before any optional setting is applied.
        return new ru.fenvavo.cardreaderlib.data.TerminalConfig.Builder(
                new DictionaryConverter().convert(terminalConfig.getDictionaryCore())
        )
                .pinLengthsArray(terminalConfig.getPinLengthsArray())
                .pinpadConnectionTimeout(terminalConfig.getPinpadConnectionTimeout())
                .magneticStripeDisabled(terminalConfig.isMagneticStripeDisabled())
                .pinpad(terminalConfig.isPinpad())
                .customOdcvmLimitSupport(terminalConfig.isCustomOdcvmLimitSupport())
                .build();
    }
}
