/*
 * A successful MAC calculation arrives in onMacCalculated; failures use the onError and
 * unsupportedMethod of FeatureCallback.
 */
package ru.fenvavo.cardreaderlib.manager.callbacks;

import ru.fenvavo.cardreaderlib.data.MacCalculationResultData;

public interface MacCalculationCallbackHandler extends FeatureCallback {
    void onMacCalculated(MacCalculationResultData macCalculationResultData);
}
