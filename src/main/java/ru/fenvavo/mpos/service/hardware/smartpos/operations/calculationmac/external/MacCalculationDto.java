/*
 * Carries the input of a MAC calculation, the data string that SmartposOperationCalculationMac
 * sends to the reader, and marks itself as a MAC_CALCULATION operation.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external;

import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationType;

public class MacCalculationDto
        extends
            SmartposOperationDto {

    private final String dataToMac;

    public MacCalculationDto(
            String dataToMac
    ) {
        this.dataToMac = dataToMac;
    }

    public String getDataToMac() {
        return dataToMac;
    }

    @Override
    public String toString() {
        // The returned text contains the full data value, so logging this DTO writes that data
        // out.
        return String.format(
                "Data to mac: %s, ",
                dataToMac
        );
    }

    @Override
    public SmartposOperationType getType() {
        return SmartposOperationType.MAC_CALCULATION;
    }

}
