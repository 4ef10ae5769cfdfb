package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Receives the outcome of a printing step.
 */
public interface PrintReceiptTransactionHandler extends Handler<PrinterReceiptResult> {
}
