/*
 * Activation first step outcome: result type, code, description and host response, which the
 * receiver leaves null after an exception.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ActivationFirstStepOutputData extends BaseOutputActivationData<ActivationFirstStepResponse> {

    public ActivationFirstStepOutputData(ResultType resultType, String resultCode, String description, ActivationFirstStepResponse response) {
        // The parent takes resultCode last, so the arguments are reordered here.
        super(resultType, description, response, resultCode);
    }
}
