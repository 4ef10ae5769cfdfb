package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Start of a refund or reversal flow.
 */
public class TransactionFirstStepResult extends BaseResult {

    public TransactionFirstStepResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }
}
