/*
 * Adapts an app-side MAC calculation handler to the library's MacCalculationCallbackHandler. A
 * computed MAC result is converted to its app type before forwarding. Errors are cast and
 * converted to the app's reader error enum, and unsupportedMethod passes through.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.data.MacCalculationResultData;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.callbacks.MacCalculationCallbackHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.MacCalculationResultDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.MacCalculationCallbackHandlerConv;

public class MacCalculationCallbackHandlerConverter
        implements Converter<MacCalculationCallbackHandlerConv, MacCalculationCallbackHandler> {

    public MacCalculationCallbackHandler convert(final MacCalculationCallbackHandlerConv in) {
        // As in the progress handler converter, a null handler yields null rather than an adapter.
        // No library callback object is created for it.
        if (in == null) {
            return null;
        }
        return new MacCalculationCallbackHandler() {
            @Override
            public void onMacCalculated(MacCalculationResultData macCalculationResultData) {
                in.onMacCalculated(new MacCalculationResultDataConverter().convert(macCalculationResultData));
            }

            @Override
            public void onError(ErrorEnumInterface errorEnumInterface) {
                // This relies on the error being an AllReaderError. Any other implementation
                // throws ClassCastException before the handler is told.
                in.onError(new AllReaderErrorConverter().convert((AllReaderError) errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }
        };
    }
}
