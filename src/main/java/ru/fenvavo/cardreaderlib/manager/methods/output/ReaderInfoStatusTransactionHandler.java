/*
 * Result of reading reader information: success carries a ReaderInfo, error carries the reader's
 * error, and otherwise unsupportedMethod is called.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;

public interface ReaderInfoStatusTransactionHandler {
    void success(ReaderInfo readerInfo);

    void error(ErrorEnumInterface errorEnumInterface);

    void unsupportedMethod();
}
