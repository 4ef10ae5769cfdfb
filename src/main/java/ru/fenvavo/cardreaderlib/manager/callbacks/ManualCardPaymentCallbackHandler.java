/*
 * Callback for a manual card payment, adding a success result to what FeatureCallback declares.
 */
package ru.fenvavo.cardreaderlib.manager.callbacks;

import ru.fenvavo.cardreaderlib.data.ManualPaymentResultData;

public interface ManualCardPaymentCallbackHandler extends FeatureCallback {

    void onSuccess(ManualPaymentResultData manualPaymentResultData);
}
