/*
 * Exposes an app-side reader info handler as the library's ReaderInfoStatusTransactionHandler. On
 * success, the reader info is converted back into the app type before forwarding. Errors are
 * wrapped by ErrorEnumInterfaceConverter, and unsupportedMethod is forwarded unchanged.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ReaderInfoConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ReaderInfoStatusTransactionHandlerConv;

public class ReaderInfoStatusTransactionHandlerConverter
        implements Converter<ReaderInfoStatusTransactionHandlerConv, ReaderInfoStatusTransactionHandler> {

    /**
     * There is no null check. A null in gives an adapter that throws NullPointerException on its
     * first callback.
     */
    public ReaderInfoStatusTransactionHandler convert(final ReaderInfoStatusTransactionHandlerConv in) {
        return new ReaderInfoStatusTransactionHandler() {
            @Override
            public void success(ReaderInfo readerInfo) {
                in.success(new ReaderInfoConverter().backward(readerInfo));
            }

            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // Errors are wrapped rather than cast, so any ErrorEnumInterface implementation
                // reaches the app.
                in.error(new ErrorEnumInterfaceConverter().convert(errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }
        };
    }
}
