/*
 * Reports whether setting the amount worked; it adds nothing to the base result, and the
 * two-argument form leaves details unset.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of setting the operation amount.
 */
public class SetTransactionAmountResult extends BaseResult {

    public SetTransactionAmountResult(ResultType resultType, String message) {
        super(resultType, message);
    }

    public SetTransactionAmountResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }
}
