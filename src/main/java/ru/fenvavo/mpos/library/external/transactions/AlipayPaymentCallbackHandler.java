package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.PrinterBaseData;

/**
 * Alipay payment.
 */
public interface AlipayPaymentCallbackHandler<T extends Result> extends PaymentCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>> {

    /**
     * Asked for the buyer's bar code (setTransactionBarCode).
     */
    void onTransactionBarCodeRequested();
}
