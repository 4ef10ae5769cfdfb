/*
 * Reports whether selecting an operation worked; it adds nothing to the base result, and the
 * two-argument form leaves details unset.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of selecting an operation from a list.
 */
public class SelectTransactionResult extends BaseResult {

    public SelectTransactionResult(ResultType resultType, String message) {
        super(resultType, message);
    }

    public SelectTransactionResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }
}
