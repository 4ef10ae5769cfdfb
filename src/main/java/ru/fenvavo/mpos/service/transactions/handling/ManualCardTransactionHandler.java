/*
 * Single callback that receives the result data of a manual card payment.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManualCardPaymentResultDataConv;

public interface ManualCardTransactionHandler {

    void handle(ManualCardPaymentResultDataConv resultData);
}
