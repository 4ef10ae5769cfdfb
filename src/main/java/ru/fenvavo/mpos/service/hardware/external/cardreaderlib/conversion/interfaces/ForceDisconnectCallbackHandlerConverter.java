/*
 * Wraps a service callback in the reader library's force disconnect callback; a null callback
 * gives null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.callbacks.ForceDisconnectCallback;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;

public class ForceDisconnectCallbackHandlerConverter implements Converter<ForceDisconnectCallbackConv, ForceDisconnectCallback> {
    @Override
    public ForceDisconnectCallback convert(final ForceDisconnectCallbackConv in) {
        if (in == null) {
            return null;
        }
        // The returned object keeps a reference to the service callback and forwards both events,
        // the forced disconnect and the timeout, unchanged on whichever thread the library calls
        // it.
        return new ForceDisconnectCallback() {
            @Override
            public void onCardReaderForceDisconnected() {
                in.onCardReaderForceDisconnected();
            }

            @Override
            public void onTimeout() {
                in.onTimeout();
            }
        };
    }
}
