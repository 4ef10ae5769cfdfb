package ru.fenvavo.mpos.service.transactions.data;

/**
 * How far a saved card reversal got: FIRST when it was prepared, SECOND when its request was built
 * and may be resent as it is.
 */
public enum ReversalStep {
    FIRST,
    SECOND
}
