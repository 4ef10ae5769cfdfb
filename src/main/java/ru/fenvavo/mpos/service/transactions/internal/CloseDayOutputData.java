/*
 * Result of a close-day request: the result type, code, description and CloseDayResponse, held by
 * BaseOutputData.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.reports.closeday.CloseDayResponse;

/**
 * Результат запроса закрытия дня
 */
public class CloseDayOutputData extends BaseOutputData<CloseDayResponse> {

    public CloseDayOutputData(ResultType resultType, String resultCode, String description, CloseDayResponse response) {
        // Argument order differs: resultCode comes second here but last in the superclass call.
        super(resultType, description, response, resultCode);
    }
}
