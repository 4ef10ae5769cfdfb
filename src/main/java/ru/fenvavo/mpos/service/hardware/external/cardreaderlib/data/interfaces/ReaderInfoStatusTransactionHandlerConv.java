/*
 * Callback with three outcomes of reading the reader's information: a ReaderInfoConv, an error, or
 * no support for the method.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

/**
 * Outcome of reading the reader's own information.
 */
public interface ReaderInfoStatusTransactionHandlerConv {
    void success(ReaderInfoConv readerInfo);

    void error(ErrorEnumInterfaceConv error);

    void unsupportedMethod();
}
