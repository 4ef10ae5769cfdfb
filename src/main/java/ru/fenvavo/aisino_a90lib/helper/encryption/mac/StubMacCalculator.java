/*
 * Computes a MAC locally with MacUtils under a key string fixed at construction, and wraps either
 * the MAC or an error into a result object. MacHelper uses such a calculator through the
 * MacCalculator interface, passing X9.19 and ASCII.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption.mac;

import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.utils.MacUtils;
import ru.fenvavo.logger.Logger;

/**
 * Расчет MAC на заданном ключе средствами MacUtils.
 */
public class StubMacCalculator implements MacCalculator {

    private String key;

    public StubMacCalculator(String key) {
        this.key = key;
    }

    @Override
    public AbstractResultWithError<String, ErrorWithCodeAndMessage> calculateMac(String data, AnsiType ansiType, DataFormat dataFormat) {
        try {
            String mac = MacUtils.calculateMac(
                    key,
                    data,
                    ansiType,
                    dataFormat
            );
            return new AbstractResultWithError<String, ErrorWithCodeAndMessage>(mac, null);
        } catch (Exception e) {
            Logger.e(e);
            // The exception itself is only logged. Callers get the fixed text "Mac error" with
            // code -1, and MacHelper, which reads only getResult, sees null.
            return new AbstractResultWithError<String, ErrorWithCodeAndMessage>(null, new ErrorWithCodeAndMessage("Mac error", -1));
        }
    }
}
