/*
 * Converts an internal key-exchange result into the external result type by copying its result
 * type and description, with nothing else carried over.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.ExchangeKeysResult;
import ru.fenvavo.mpos.service.result.ExchangeKeysExternalResult;

public class ExchangeKeysResultMapper implements Mapper<ExchangeKeysResult, ExchangeKeysExternalResult> {

    @Override
    public ExchangeKeysExternalResult transform(ExchangeKeysResult source) {
        return new ExchangeKeysExternalResult(source.getResultType(), source.getDescription());
    }
}
