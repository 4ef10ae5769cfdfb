package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.PrinterBaseData;

/**
 * Cash refund found by date: date, transaction selection, flow.
 */
public interface CashRefundCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>, SetTransactionDateCallbackHandler<T>, SelectTransactionCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>> {
}
