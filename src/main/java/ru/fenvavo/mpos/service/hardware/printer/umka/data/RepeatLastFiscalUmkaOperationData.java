package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

/**
 * A repeat of the last fiscal receipt: the last one formed or the last one printed successfully.
 */
public class RepeatLastFiscalUmkaOperationData extends BaseUmkaOperationData {

    private final ReceiptSet receiptSet;
    private final FiscalReceiptType receiptType;

    public RepeatLastFiscalUmkaOperationData(ReceiptSet receiptSet, FiscalReceiptType receiptType) {
        super();
        this.receiptSet = receiptSet;
        this.receiptType = receiptType;
    }

    public ReceiptSet getReceiptSet() {
        return receiptSet;
    }

    public FiscalReceiptType getReceiptType() {
        return receiptType;
    }
}
