package ru.fenvavo.mpos.service.internal.smartpos.calculationmac;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv;

/**
 * The MAC the device calculated, carried from the reader's answer to the smart POS operation's
 * result and on to the service's result. Null stays null.
 */
public class MacCalculationResultConverter {

    public ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult convert(
            MacCalculationResultDataConv result) {
        return result == null ? null
                : new ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult(result.getMacData());
    }

    public MacCalculationResult convert(
            ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult result) {
        return result == null ? null : new MacCalculationResult(result.getMacData());
    }
}
