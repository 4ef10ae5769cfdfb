/*
 * Maps the library's TerminalConfig onto the Spire reader's ReaderConfiguration. The inherited
 * convert returns null for a null config, so convertForward only has to copy the magnetic-stripe
 * flag into a new builder.
 */
package ru.fenvavo.cardreaderlib.converter;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.util.spirelib.data.ReaderConfiguration;

/**
 * The terminal settings the Spire library uses.
 */
public class SpireTerminalConfigConverter extends NullableConverter<TerminalConfig, ReaderConfiguration> {
    @Override
    protected ReaderConfiguration convertForward(TerminalConfig terminalConfig) {
        return new ReaderConfiguration.Builder()
                .magneticStripeDisabled(terminalConfig.isMagneticStripeDisabled())
                .build();
    }
}
