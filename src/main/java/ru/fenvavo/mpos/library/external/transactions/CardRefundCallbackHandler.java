/*
 * Card refund contract. It composes refund, data and amount requests, card short PAN, card reader
 * access, card flow, receipt printing, the terminal-keys notice and configuration loading. Every
 * parent shares the result type T, and printing uses the PrinterResult of PrinterErrorData and
 * PrinterBaseData. It declares no methods of its own.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.TerminalKeysInitializationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.LoadTerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface CardRefundCallbackHandler<T extends Result> extends
        RefundCallbackHandler<T>,
        SetTransactionDataCallbackHandler<T>,
        SetTransactionAmountCallbackHandler<T>,
        SetCardShortPanCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>,
        CardTransactionFlowCallbackHandler<T>,
        PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
        TerminalKeysInitializationRequiringCallbackHandler<T>,
        LoadTerminalConfigurationCallbackHandler<T> {
}
