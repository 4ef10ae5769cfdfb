/*
 * Carries a repeat request into the fiscal state. KnownCycleState.printRepeatCheck takes the
 * number of the document to print again from the inherited cashbox status, so that status must be
 * attached before the call.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

/**
 * A repeat of a printed fiscal receipt.
 */
public class RepeatUmkaOperationData extends BaseUmkaOperationData {

    private final InternalRepeatData repeatData;
    private final ReceiptSet receiptSet;

    public RepeatUmkaOperationData(InternalRepeatData repeatData, ReceiptSet receiptSet) {
        super();
        this.repeatData = repeatData;
        this.receiptSet = receiptSet;
    }

    public InternalRepeatData getRepeatData() {
        return repeatData;
    }

    public ReceiptSet getReceiptSet() {
        return receiptSet;
    }
}
