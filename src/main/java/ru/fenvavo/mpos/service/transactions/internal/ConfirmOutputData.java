/*
 * Carries a confirm request's outcome, the result code, the description and the typed confirm
 * answer.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmResponse;

/**
 * Result of a confirm request with the host's answer.
 */
public class ConfirmOutputData<T extends AbstractConfirmResponse> extends BaseOutputData<T> {

    /**
     * The parameter order differs from the order BaseOutputData takes, so this call reorders the
     * code and the description.
     */
    public ConfirmOutputData(ResultType resultType, String resultCode, String description, T response) {
        super(resultType, description, response, resultCode);
    }
}
