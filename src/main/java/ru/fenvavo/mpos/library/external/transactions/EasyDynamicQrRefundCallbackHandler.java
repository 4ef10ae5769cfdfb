/*
 * Simplified dynamic QR refund: refund steps, printing and the QR transaction preview.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface EasyDynamicQrRefundCallbackHandler<T extends Result> extends
        EasyRefundCallbackHandler<T>,
        PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
        DynamicQrTransactionCallbackHandler {}
