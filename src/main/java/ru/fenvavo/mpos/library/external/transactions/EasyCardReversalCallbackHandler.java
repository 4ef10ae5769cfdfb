/*
 * Reversal flow that first picks a transaction and then runs a last-payment card reversal with
 * printing.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface EasyCardReversalCallbackHandler<T extends Result> extends
        PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
        SetTransactionDataCallbackHandler<T>,
        LastReversalCardPaymentCallbackHandler<T>,
        SelectTransactionCallbackHandler<T> {

    /**
     * A no-argument signal that a transaction must be chosen.
     */
    void onSelectTransaction();
}
