/*
 * Base for a single operation's result, tagged with an operation type.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

public abstract class SmartposOperationResultExternal {

    public abstract SmartposOperationType getResultType();
}
