package ru.fenvavo.mpos.service.handling.cashbox;

import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Receives the outcome of printing a cash introduction.
 */
public interface SendIntroductionHandler extends Handler<PrinterReceiptResult> {
}
