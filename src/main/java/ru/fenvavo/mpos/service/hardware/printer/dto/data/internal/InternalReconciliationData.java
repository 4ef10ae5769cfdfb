/*
 * Wraps one reconciliation report's data as InternalData, so the same object can go to either the
 * full-report or the short-report call of a printer module.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;

/**
 * A reconciliation (short or full) report to print.
 */
public class InternalReconciliationData extends InternalData {

    private final ReconciliationData reconciliationData;

    public InternalReconciliationData(ReconciliationData reconciliationData) {
        super();
        this.reconciliationData = reconciliationData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }
}
