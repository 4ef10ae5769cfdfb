/*
 * Holds the MAC returned for a MAC_CALCULATION operation as an immutable string, with a toString
 * that prints it. It reports the same operation type as MacCalculationDto.
 */
package ru.fenvavo.mpos.service.internal.smartpos.calculationmac;

import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationResult;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationType;

public class MacCalculationResult extends SmartposOperationResult {
    private final String macData;

    public MacCalculationResult(final String macData) {
        this.macData = macData;
    }

    public String getMacData() {
        return macData;
    }

    @Override
    public String toString() {
        // The MAC value is printed in full, so logging this object exposes it.
        return String.format("Mac data: %s", macData);
    }

    @Override
    public SmartposOperationType getOperationType() {
        return SmartposOperationType.MAC_CALCULATION;
    }
}
