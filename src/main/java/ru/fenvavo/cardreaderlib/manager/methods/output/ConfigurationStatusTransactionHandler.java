package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;

/**
 * Outcome of writing configuration (public keys, terminal keys) to a reader. exception carries a
 * reader's own text where no error enum fits.
 */
public interface ConfigurationStatusTransactionHandler {
    void success();

    void error(ErrorEnumInterface errorEnumInterface);

    void unsupportedMethod();

    void exception(String description);
}
