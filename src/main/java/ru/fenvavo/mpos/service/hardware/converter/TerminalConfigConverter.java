/*
 * Builds the hardware TerminalConfig from the service's TerminalConfiguration. It copies PIN
 * lengths, the pinpad connection timeout and the magnetic stripe and custom ODCVM flags.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.hardware.configuration.TerminalConfig;

public class TerminalConfigConverter extends NullableConverter<TerminalConfiguration, TerminalConfig> {

    @Override
    public TerminalConfig convertForward(TerminalConfiguration terminalConfiguration) {
        // The dictionary comes from the DictionaryHolder singleton, not from the input. pinpad is
        // set to true whatever the input holds.
        return new TerminalConfig.Builder(DictionaryHolder.getInstance().getDictionary())
                .pinLengthsArray(terminalConfiguration.getPinLengthsArray())
                .pinpadConnectionTimeout(terminalConfiguration.getPinpadConnectionTimeout())
                .magneticStripeDisabled(terminalConfiguration.isMagneticStripeDisabled())
                .pinpad(true)
                .customOdcvmLimitSupport(terminalConfiguration.isCustomOdcvmLimitSupport())
                .build();
    }
}
