package ru.fenvavo.mpos.service.handling.cashbox;

import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Receives the outcome of printing a cash payout.
 */
public interface SendPayoutHandler extends Handler<PrinterReceiptResult> {
}
