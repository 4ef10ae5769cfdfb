package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of sending a work flow step's parameters, with the step the host goes to next (null at
 * the end of the flow).
 */
public class SetStepParamsResult extends BaseResult {

    private final String nextStep;

    public SetStepParamsResult(ResultType resultType, String message, String details, String nextStep) {
        super(resultType, message, details);
        this.nextStep = nextStep;
    }

    public String getNextStep() {
        return nextStep;
    }
}
