/*
 * Card payment contract used to reverse the last payment. It has card flow, PIN pad, revert,
 * printing and configuration callbacks, plus a wrong-terminal notice.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.LoadTerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface LastReversalCardPaymentCallbackHandler<T extends Result> extends
        PaymentCallbackHandler<T>,
        CardTransactionFlowCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>,
        PinPadCardTransactionFlowCallbackHandler<T>,
        RevertCurrentOperationCallbackHandler<T>,
        PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
        LoadTerminalConfigurationCallbackHandler<T> {

    /**
     * A no-argument notice that the operation's terminal does not match the current one.
     */
    void onWrongTerminal();
}
