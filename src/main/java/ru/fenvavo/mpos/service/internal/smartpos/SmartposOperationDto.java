/*
 * Base for internal smartpos operation requests; the type chooses the converter.
 */
package ru.fenvavo.mpos.service.internal.smartpos;

public abstract class SmartposOperationDto
{
    public abstract SmartposOperationType getOperationType();
}
