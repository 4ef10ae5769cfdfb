package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * Outcome of a reader operation that gives no data: done, failed, or not supported by the reader.
 */
public interface StatusTransactionHandlerConv {
    void success();

    void error(AllReaderErrorConv error);

    void unsupportedMethod();
}
