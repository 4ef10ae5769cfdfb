package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Keeps of the reader information result only what the app is told: outcome, description and
 * code.
 */
public class SelectReaderResultMapper implements Mapper<GetCardReaderInformationResult, Result> {

    @Override
    public Result transform(GetCardReaderInformationResult source) {
        return new Result(source.getResultType(), source.getDescription(), source.getResultCode());
    }
}
