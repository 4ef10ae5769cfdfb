/*
 * Copies the timeouts, the PAN mask visibility counts and the init-keys flag of a payment
 * instrument's parameters into a PIDataParameters built with its builder.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;

public class PaymentInstrumentParametersConverter {

    public PIDataParameters convert(PIDataTransaction.Parameters parameters) {
        // Null gives null, and PaymentInstrumentConverter passes that on as the entry's
        // parameters.
        if (parameters == null) {
            return null;
        }

        return new PIDataParameters.Builder()
                .setPaymentOperationTimeout(parameters.getPaymentOperationTimeout())
                .setOperationTimeout(parameters.getOperationTimeout())
                .setPanMaskLeftVisible(parameters.getPanMaskLeftVisible())
                .setPanMaskRightVisible(parameters.getPanMaskRightVisible())
                .setNeedInitKeysRequest(parameters.isNeedInitKeysRequest())
                .build();
    }
}
