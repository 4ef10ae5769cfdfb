package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Receives the outcome of sending a receipt again.
 */
public interface ResendReceiptHandler extends Handler<BaseResult> {
}
