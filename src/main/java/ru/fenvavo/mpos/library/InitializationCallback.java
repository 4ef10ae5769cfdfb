/*
 * Receives the outcome of a client init request.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.internal.result.InitializationResult;

public interface InitializationCallback {

    void onResult(InitializationResult initializationResult);
}
