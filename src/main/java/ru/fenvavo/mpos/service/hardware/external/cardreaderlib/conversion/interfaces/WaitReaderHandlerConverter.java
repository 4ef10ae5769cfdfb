/*
 * Adapts an application-side wait handler to the reader library's WaitReaderHandler, mapping null
 * to null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.WaitReaderHandlerConv;

public class WaitReaderHandlerConverter implements Converter<WaitReaderHandlerConv, WaitReaderHandler> {
    @Override
    public WaitReaderHandler convert(final WaitReaderHandlerConv in) {
        if (in == null) {
            return null;
        }
        // A method reference compiles only when WaitReaderHandler is a single-method interface;
        // calling that method runs onOperationContinue on the captured handler.
        return in::onOperationContinue;
    }
}
