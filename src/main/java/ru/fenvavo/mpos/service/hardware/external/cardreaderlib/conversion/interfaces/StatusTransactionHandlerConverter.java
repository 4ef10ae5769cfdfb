/*
 * Adapts an app-side StatusTransactionHandlerConv to the library's StatusTransactionHandler. It
 * serves operations that report only success, error or unsupported method.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

public class StatusTransactionHandlerConverter
        implements Converter<StatusTransactionHandlerConv, StatusTransactionHandler> {

    /**
     * in is not checked for null. The returned adapter calls it directly on every callback.
     */
    public StatusTransactionHandler convert(final StatusTransactionHandlerConv in) {
        return new StatusTransactionHandler() {
            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // The cast requires an AllReaderError. Any other ErrorEnumInterface throws
                // ClassCastException, and the app handler's error method is never called.
                in.error(new AllReaderErrorConverter().convert((AllReaderError) errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }

            @Override
            public void success() {
                in.success();
            }
        };
    }
}
