/*
 * Wraps the successful per-operation results of a batch, in the order the operations ran.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

import java.util.List;

public class SmartposOperationsResult {

    private final List<? extends SmartposOperationResultExternal> results;

    public SmartposOperationsResult(List<? extends SmartposOperationResultExternal> results) {
        this.results = results;
    }

    public List<? extends SmartposOperationResultExternal> getResults() {
        return results;
    }
}
