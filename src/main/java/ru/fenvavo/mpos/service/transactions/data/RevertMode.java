package ru.fenvavo.mpos.service.transactions.data;

/**
 * Who asked for a revert: FULL a full reversal of the operation, REQUEST a reversal asked by the
 * user without the reader, AUTO_REQUEST an automatic reversal after a failure.
 */
public enum RevertMode {
    FULL,
    REQUEST,
    AUTO_REQUEST
}
