/*
 * Holds a list of reconciliation operation entries together with a close-day flag, both fixed in
 * the constructor and read back through getters with no validation or defaulting.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

public class ReconciliationData {

    private final List<ReconciliationOperationData> reconciliationOperationDataList;

    private final boolean closeDay;

    /**
     * The list reference is stored as given, not copied, so a null list or later changes the
     * caller makes to it show through the getter.
     */
    public ReconciliationData(final List<ReconciliationOperationData> reconciliationOperationDataList,
                              final boolean closeDay) {
        this.reconciliationOperationDataList = reconciliationOperationDataList;
        this.closeDay = closeDay;
    }

    public List<ReconciliationOperationData> getReconciliationOperationDataList() {
        return reconciliationOperationDataList;
    }

    public boolean isCloseDay() {
        return closeDay;
    }

}
