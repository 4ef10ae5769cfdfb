/*
 * Lists the outcomes of initialization: success, or which step failed.
 */
package ru.fenvavo.mpos.library.internal.result;

public enum InitializationResult {
    SUCCESS,
    INITIALIZATION_FAIL,
    EXCHANGE_KEY_FAIL,
    GENERATE_NONCE_FAIL,
    SAFETY_NET_FAIL
}
