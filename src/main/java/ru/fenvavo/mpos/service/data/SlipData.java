/*
 * Extends a printing step's result with the slip's number and kind, both fixed at construction;
 * the first three constructor arguments go unchanged to PrinterBaseData.
 */
package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;

/**
 * A printed slip: the printing step's data with the slip's number and kind.
 */
public class SlipData extends PrinterBaseData {
    /**
     * Not checked against any range; whatever the caller passes is kept.
     */
    private final int slipNumber;
    private final SlipType slipType;

    public SlipData(String resultCode, List<String> deviceList, PrinterInformationCheck printerInformationCheck,
                    int slipNumber, SlipType slipType) {
        super(resultCode, deviceList, printerInformationCheck);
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
