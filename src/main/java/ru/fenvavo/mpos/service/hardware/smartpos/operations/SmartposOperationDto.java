/*
 * Base for an operation request; its type selects the executable operation class.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

public abstract class SmartposOperationDto {

    public abstract SmartposOperationType getType();
}
