package ru.fenvavo.mpos.service.hardware.printer.dto;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;

/**
 * Which slip of an operation is being printed (its number) and whether it is a slip of an
 * approved or a refused operation.
 */
public class FiscalPrinterInternalData {

    private final int slipNumber;
    private final SlipType slipType;

    public FiscalPrinterInternalData(int slipNumber, SlipType slipType) {
        this.slipNumber = slipNumber;
        this.slipType = slipType;
    }

    public int getSlipNumber() {
        return slipNumber;
    }

    public SlipType getSlipType() {
        return slipType;
    }
}
