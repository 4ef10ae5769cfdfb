/*
 * Wraps an app-side progress listener as the library's CardReaderProgressHandler. Interaction
 * status values are converted to app enums, and the PIN pad start signal is passed through
 * unchanged.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.InteractionStatusConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;

public class CardReaderProgressHandlerConverter
        implements Converter<CardReaderProgressHandlerConv, CardReaderProgressHandler> {
    public CardReaderProgressHandler convert(final CardReaderProgressHandlerConv in) {
        // A null listener yields a null library handler rather than an adapter around null.
        // Callers can therefore pass no listener at all.
        if (in == null) {
            return null;
        }
        return new CardReaderProgressHandler() {
            @Override
            public void onInteractionStatusChanged(InteractionStatus interactionStatus) {
                in.onInteractionStatusChanged(new InteractionStatusConverter().convert(interactionStatus));
            }

            @Override
            public void onPinpadPinEnterStarted() {
                in.onPinpadPinEnterStarted();

            }
        };
    }
}
