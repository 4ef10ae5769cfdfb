/*
 * Holds the string to be MACed as a smartpos operation request. It reports MAC_CALCULATION as its
 * operation type, the same type MacCalculationResult reports, and it is immutable once built.
 */
package ru.fenvavo.mpos.service.internal.smartpos.calculationmac;

import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationType;

public class MacCalculationDto extends SmartposOperationDto {
    private final String dataToMac;

    public MacCalculationDto(final String dataToMac) {
        this.dataToMac = dataToMac;
    }

    public String getDataToMac() {
        return dataToMac;
    }

    @Override
    public String toString() {
        // The raw data goes into the text as is, so anything that prints this object shows the
        // full input.
        return String.format("Data to mac: %s", dataToMac);
    }

    @Override
    public SmartposOperationType getOperationType() {
        return SmartposOperationType.MAC_CALCULATION;
    }
}
