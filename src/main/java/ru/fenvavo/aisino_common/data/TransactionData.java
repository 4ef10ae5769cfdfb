package ru.fenvavo.aisino_common.data;

/**
 * Base of the data passed to startTransaction. Each controller casts it to the type it handles.
 */
public abstract class TransactionData {
}
