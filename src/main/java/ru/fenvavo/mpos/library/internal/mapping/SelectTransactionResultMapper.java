/*
 * Turns a selection result holding a raw status string into a generic external Result that carries
 * only a result type.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.library.internal.result.SelectTransactionResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class SelectTransactionResultMapper implements Mapper<SelectTransactionResult, Result> {

    @Override
    public Result transform(SelectTransactionResult source) {
        // Only the exact, case-sensitive string "ok" counts as success, and the string must not be
        // null.
        ResultType resultType = source.getResult().equals("ok") ? ResultType.SUCCESSFUL : ResultType.WITH_ERROR;
        return new Result<>(resultType);
    }
}
