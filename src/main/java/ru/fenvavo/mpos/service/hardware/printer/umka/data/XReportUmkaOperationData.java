package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * An X report (shift totals without closing the shift).
 */
public class XReportUmkaOperationData extends BaseUmkaOperationData {

    private final SlipSet slipSet;

    public XReportUmkaOperationData(SlipSet slipSet) {
        super();
        this.slipSet = slipSet;
    }

    public SlipSet getSlipSet() {
        return slipSet;
    }
}
