/*
 * Turns the card reader library's MAC calculation data into the public MacCalculationResult,
 * carrying over only its MAC data.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult;

/**
 * Maps the reader's MAC result to the public result type.
 */
public class MacCalculationResultConverter extends NullableConverter<MacCalculationResultDataConv, MacCalculationResult> {

    /**
     * The data is read without a null check, so this method expects a non-null input.
     */
    @Override
    protected MacCalculationResult convertForward(MacCalculationResultDataConv data) {
        return new MacCalculationResult(data.getMacData());
    }
}
