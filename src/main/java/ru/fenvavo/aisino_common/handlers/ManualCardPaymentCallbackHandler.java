/*
 * Receives the result of a manual card payment, or an error through ErrorCallback.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.ManualCardPaymentResultData;

public interface ManualCardPaymentCallbackHandler extends ErrorCallback {

    void onSuccess(ManualCardPaymentResultData resultData);
}
