package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;

/**
 * Plain success / error outcome of a reader operation.
 */
public interface StatusTransactionHandler {
    void success();

    void error(ErrorEnumInterface errorEnumInterface);

    void unsupportedMethod();
}
