/*
 * Adds a success callback, which carries the manual card payment result, to the callbacks
 * inherited from FeatureCallbackConv.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManualCardPaymentResultDataConv;

public interface ManualCardPaymentCallbackHandlerConv extends FeatureCallbackConv {
    void onSuccess(ManualCardPaymentResultDataConv manualCardData);
}
