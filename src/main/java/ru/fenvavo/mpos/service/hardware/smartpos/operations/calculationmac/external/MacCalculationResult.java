/*
 * Holds the MAC produced by a MAC_CALCULATION operation as a string. It reports that type through
 * getResultType so the result can be matched to the operation that made it.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external;

import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationResultExternal;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationType;

public class MacCalculationResult
        extends
            SmartposOperationResultExternal {

    private final String macData;

    public MacCalculationResult(
            String macData
    ) {
        this.macData = macData;
    }

    public String getMacData() {
        return macData;
    }

    @Override
    public String toString() {
        // Renders the MAC value itself in full, not a masked form.
        return String.format(
                "Mac data: %s",
                macData
        );
    }

    @Override
    public SmartposOperationType getResultType() {
        return SmartposOperationType.MAC_CALCULATION;
    }

}
