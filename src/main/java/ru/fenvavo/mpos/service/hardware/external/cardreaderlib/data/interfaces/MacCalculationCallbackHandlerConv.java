/*
 * Callback with three outcomes of a MAC calculation on the reader: the result data, an
 * AllReaderErrorConv error, or no support for the method.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * Outcome of a MAC calculation on the reader.
 */
public interface MacCalculationCallbackHandlerConv {
    void onMacCalculated(MacCalculationResultDataConv macCalculationResultData);

    void onError(AllReaderErrorConv error);

    void unsupportedMethod();
}
