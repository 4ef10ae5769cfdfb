package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of asking the host to send an activation code.
 */
public class ActivationFirstStepResult extends BaseResult {

    public ActivationFirstStepResult(ResultType resultType, String message) {
        super(resultType, message);
    }

    public ActivationFirstStepResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }
}
