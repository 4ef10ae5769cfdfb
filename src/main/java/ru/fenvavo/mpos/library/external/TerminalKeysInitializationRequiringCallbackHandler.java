/*
 * Callback contract that adds a notice for when terminal keys are not initialized.
 */
package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

public interface TerminalKeysInitializationRequiringCallbackHandler<T extends Result> extends CallbackHandler<T> {
    void terminalKeysNotInitialized();
}
