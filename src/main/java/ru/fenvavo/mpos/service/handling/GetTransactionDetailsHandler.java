package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;

/**
 * Receives the details of one operation.
 */
public interface GetTransactionDetailsHandler extends Handler<GetTransactionDetailsResult> {
}
