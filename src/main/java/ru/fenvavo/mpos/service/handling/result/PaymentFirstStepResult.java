package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Start of a payment: whether it runs by a work flow (steps the host defines) or straight.
 */
public class PaymentFirstStepResult extends BaseResult {

    private final boolean workFlow;

    public PaymentFirstStepResult(ResultType resultType, String message, String details, boolean workFlow) {
        super(resultType, message, details);
        this.workFlow = workFlow;
    }

    public boolean isWorkFlow() {
        return workFlow;
    }
}
