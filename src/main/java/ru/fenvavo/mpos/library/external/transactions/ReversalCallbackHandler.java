package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.PrinterBaseData;

/**
 * Cancel of a transaction: short card number, transaction selection, flow and receipt.
 */
public interface ReversalCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>, AuthorizationRequiringCallbackHandler<T>, SelectTransactionCallbackHandler<T>, SetCardShortPanCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>> {
}
