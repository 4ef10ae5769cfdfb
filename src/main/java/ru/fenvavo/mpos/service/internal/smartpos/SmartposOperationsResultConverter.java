/*
 * Maps the hardware layer's smartpos operations result into the internal SmartposOperationsResult.
 * Each external result is converted by the converter matching its result type. convertForward
 * streams the results through the java9 stream backport, maps each one through convertResult and
 * collects them into a new list for the wrapper.
 */
package ru.fenvavo.mpos.service.internal.smartpos;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationResultExternal;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyResult;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyResult;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationResultConverter;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey.EncryptBySessionKeyResultConverter;
import ru.fenvavo.mpos.service.internal.smartpos.loadkeys.LoadKeyResultConverter;

public class SmartposOperationsResultConverter
        extends NullableConverter<ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationsResult, SmartposOperationsResult>
{
    @Override
    protected SmartposOperationsResult convertForward(ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationsResult smartposOperationsResult)
    {
        // The outer result gets a newly collected list, not the list returned by getResults.
        return new SmartposOperationsResult(
                StreamSupport.stream(smartposOperationsResult.getResults())
                        .map(this::convertResult)
                        .collect(Collectors.toList())
        );
    }

    private SmartposOperationResult convertResult(SmartposOperationResultExternal resultExternal)
    {
        // Each cast relies on the result's type tag matching its class: a mismatch throws
        // ClassCastException and a null tag throws NullPointerException.
        switch (resultExternal.getResultType())
        {
            case ENCRYPT_BY_SESSION_KEY:
                return new EncryptBySessionKeyResultConverter().convert((EncryptBySessionKeyResult) resultExternal);
            case MAC_CALCULATION:
                return new MacCalculationResultConverter().convert((MacCalculationResult) resultExternal);
            case LOAD_KEY:
                return new LoadKeyResultConverter().convert((LoadKeyResult) resultExternal);
            default:
                // Thrown for a result type with none of the three cases; it escapes the stream, so
                // the whole conversion fails rather than skipping that one result.
                throw new IllegalArgumentException("Impossible smartpos operation result type");
        }
    }
}
