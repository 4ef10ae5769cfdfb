package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * Outcome of writing configuration (keys, public keys) to the reader.
 */
public interface ConfigurationStatusTransactionHandlerConv {
    void success();

    void onError(AllReaderErrorConv error);

    void exception(String description);

    void unsupportedMethod();
}
