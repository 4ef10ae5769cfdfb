/*
 * Base for internal smartpos operation results, each tagged with an operation type.
 */
package ru.fenvavo.mpos.service.internal.smartpos;

public abstract class SmartposOperationResult
{
    public abstract SmartposOperationType getOperationType();
}
