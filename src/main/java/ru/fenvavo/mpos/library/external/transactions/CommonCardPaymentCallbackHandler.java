/*
 * Shared base for card payments. It combines payment steps, card reader access, reverting the
 * current operation, receipt printing, the missing-keys notice and configuration loading. Manual
 * and full card payment contracts extend it with entry-specific callbacks.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.TerminalKeysInitializationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.LoadTerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface CommonCardPaymentCallbackHandler<T extends Result> extends
        PaymentCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>,
        RevertCurrentOperationCallbackHandler<T>,
        PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
        TerminalKeysInitializationRequiringCallbackHandler<T>,
        LoadTerminalConfigurationCallbackHandler<T> {
}
