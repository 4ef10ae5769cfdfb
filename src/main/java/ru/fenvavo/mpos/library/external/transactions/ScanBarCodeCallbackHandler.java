package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Bar code scanning on the reader; the result carries the code.
 */
public interface ScanBarCodeCallbackHandler<T extends Result> extends GetCardReaderForTransactionCallbackHandler<T> {
}
