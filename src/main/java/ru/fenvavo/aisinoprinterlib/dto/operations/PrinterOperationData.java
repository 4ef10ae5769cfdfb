package ru.fenvavo.aisinoprinterlib.dto.operations;

/**
 * Base of the data of a print job.
 */
public abstract class PrinterOperationData {
}
