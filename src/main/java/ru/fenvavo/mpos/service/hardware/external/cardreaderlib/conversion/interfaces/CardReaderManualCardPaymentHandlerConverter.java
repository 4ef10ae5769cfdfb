/*
 * Bridges manual card payment callbacks from the card reader library to the app's
 * ManualCardPaymentCallbackHandlerConv. convertForward wraps the captured handler in a library
 * callback that converts each result or error into an app type before forwarding it.
 * unsupportedMethod passes straight through.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.data.ManualPaymentResultData;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.callbacks.ManualCardPaymentCallbackHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderManualCardPaymentResultDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ManualCardPaymentCallbackHandlerConv;

public class CardReaderManualCardPaymentHandlerConverter
        extends NullableConverter<ManualCardPaymentCallbackHandlerConv, ManualCardPaymentCallbackHandler> {
    @Override
    protected ManualCardPaymentCallbackHandler convertForward(final ManualCardPaymentCallbackHandlerConv in) {
        return new ManualCardPaymentCallbackHandler() {
            @Override
            public void onSuccess(ManualPaymentResultData manualPaymentResultData) {
                in.onSuccess(
                        new CardReaderManualCardPaymentResultDataConverter().convert(manualPaymentResultData)
                );
            }

            @Override
            public void onError(ErrorEnumInterface errorEnumInterface) {
                // The handlers that cast the error straight to AllReaderError fail on other error
                // types. This one instead looks up the common enum through the error's own code.
                // That way any ErrorEnumInterface implementation, including reader-specific ones,
                // is normalised to AllReaderError before conversion.
                AllReaderError exceptionError = errorEnumInterface
                        .getCommonEnumByCode(errorEnumInterface.getCode());
                in.onError(new AllReaderErrorConverter().convert(exceptionError));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }
        };
    }
}
