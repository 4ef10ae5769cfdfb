/*
 * Wraps one ReconciliationData as a serializable ExternalData; the nested Builder sets it and
 * build() passes it on unchecked, so it is null when never set.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;

/**
 * A reconciliation (short or full) report to print.
 */
public class ExternalReconciliationData extends ExternalData {

    private final ReconciliationData reconciliationData;

    /**
     * Protected, so outside subclasses and this package the Builder is the way to create it.
     */
    protected ExternalReconciliationData(Builder builder) {
        reconciliationData = builder.reconciliationData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }

    public static class Builder {
        private ReconciliationData reconciliationData;

        public Builder reconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }

        public ExternalReconciliationData build() {
            return new ExternalReconciliationData(this);
        }
    }
}
