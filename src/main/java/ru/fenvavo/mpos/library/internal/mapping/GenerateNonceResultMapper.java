/*
 * Converts an internal nonce-generation result into the external result type by copying its result
 * type and description, with nothing else carried over.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.GenerateNonceResult;
import ru.fenvavo.mpos.service.result.GenerateNonceExternalResult;

public class GenerateNonceResultMapper implements Mapper<GenerateNonceResult, GenerateNonceExternalResult> {

    @Override
    public GenerateNonceExternalResult transform(GenerateNonceResult source) {
        return new GenerateNonceExternalResult(source.getResultType(), source.getDescription());
    }
}
