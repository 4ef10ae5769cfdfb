/*
 * Holds the per-operation results produced by SmartposOperationsResultConverter in its internal
 * form.
 */
package ru.fenvavo.mpos.service.internal.smartpos;

import java.util.List;

public class SmartposOperationsResult
{
    private final List<? extends SmartposOperationResult> resultList;

    public SmartposOperationsResult(List<? extends SmartposOperationResult> resultList)
    {
        // The list is stored as given, without a copy or a null check.
        this.resultList = resultList;
    }

    public List<? extends SmartposOperationResult> getResultList()
    {
        return resultList;
    }
}
