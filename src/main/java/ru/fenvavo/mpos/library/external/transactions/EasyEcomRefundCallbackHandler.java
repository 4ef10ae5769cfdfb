package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.PrinterBaseData;

/**
 * Refund of an e-commerce payment.
 */
public interface EasyEcomRefundCallbackHandler<T extends Result> extends EasyRefundCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>> {
}
