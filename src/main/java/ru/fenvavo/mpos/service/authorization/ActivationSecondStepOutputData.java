/*
 * Activation code step outcome: result type, code, description and host response, which the
 * receiver leaves null after an exception.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ActivationSecondStepOutputData extends BaseOutputActivationData<ActivationSecondStepResponse> {

    public ActivationSecondStepOutputData(ResultType resultType, String resultCode, String description, ActivationSecondStepResponse response) {
        // The parent expects resultCode last, hence the changed argument order.
        super(resultType, description, response, resultCode);
    }
}
