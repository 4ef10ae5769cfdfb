package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * Outcome of a reader feature that has no data of its own to report: an error or no support.
 */
public interface FeatureCallbackConv {
    void onError(AllReaderErrorConv error);

    void unsupportedMethod();
}
