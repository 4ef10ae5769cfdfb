/*
 * Dynamic QR payment contract: payment steps, receipt printing and a preview of the transaction
 * data.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface DynamicQrPaymentCallbackHandler<T extends Result> extends
        PaymentCallbackHandler<T>,
        PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
        DynamicQrTransactionCallbackHandler {

    /**
     * Called with the QR content string that is to be shown for the customer to scan.
     */
    void onQrContentRequested(String qrContent);

}
