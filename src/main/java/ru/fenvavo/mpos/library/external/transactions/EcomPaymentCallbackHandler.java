package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * E-commerce payment (payment form link sent to the buyer).
 */
public interface EcomPaymentCallbackHandler<T extends Result> extends PaymentCallbackHandler<T>,
        PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>> {

    /**
     * The link of the payment form the buyer pays on.
     */
    void onFormUrlRequested(String formUrl);

    void onPreviewTransactionDataReceived(TransactionData transactionData);
}
