package ru.fenvavo.aisino_a90lib.helper.encryption.mac;

import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;

/**
 * Computes a MAC over data with the given algorithm; the result is the MAC as hex.
 */
public interface MacCalculator {

    AbstractResultWithError<String, ErrorWithCodeAndMessage> calculateMac(String data, AnsiType ansiType, DataFormat dataFormat);
}
