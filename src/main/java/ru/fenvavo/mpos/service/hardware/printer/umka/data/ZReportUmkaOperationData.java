/*
 * Holds the receipt format for a Z report; the fiscal state either closes the cycle or answers
 * that it is already closed.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

/**
 * A Z report (closing the shift).
 */
public class ZReportUmkaOperationData extends BaseUmkaOperationData {

    private final ReceiptSet receiptSet;

    public ZReportUmkaOperationData(ReceiptSet receiptSet) {
        super();
        this.receiptSet = receiptSet;
    }

    public ReceiptSet getReceiptSet() {
        return receiptSet;
    }
}
