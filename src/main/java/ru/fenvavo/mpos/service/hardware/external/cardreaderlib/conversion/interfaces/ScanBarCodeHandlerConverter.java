/*
 * Adapts an application-side bar code scan handler to the reader library's
 * ScanBarCodeResultHandler. The anonymous class passes each of its three callbacks, with its
 * argument, straight to the wrapped handler and adds no logic of its own.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ScanBarCodeHandlerConv;

public class ScanBarCodeHandlerConverter implements Converter<ScanBarCodeHandlerConv, ScanBarCodeResultHandler> {
    @Override
    public ScanBarCodeResultHandler convert(final ScanBarCodeHandlerConv in) {
        // Null in gives null out, so the library receives no adapter at all rather than one that
        // wraps nothing.
        if (in == null) {
            return null;
        }
        return new ScanBarCodeResultHandler() {
            @Override
            public void onSuccess(String barCode) {
                in.onSuccess(barCode);
            }

            @Override
            public void onError(String description) {
                in.onError(description);
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }
        };
    }
}
