/*
 * Reversal of a saved unsuccessful operation. All three parents are used as raw types, without a
 * result type argument.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.TerminalKeysInitializationRequiringCallbackHandler;

public interface EasyReversalSavedOperationCallbackHandler extends
        ReversalCallbackHandler,
        GetSavedUnsuccessfulTransactionDetailsCallbackHandler,
        TerminalKeysInitializationRequiringCallbackHandler {
}
