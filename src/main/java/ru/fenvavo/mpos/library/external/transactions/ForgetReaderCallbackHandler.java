package ru.fenvavo.mpos.library.external.transactions;

/**
 * Told when the remembered reader type has been forgotten.
 */
public interface ForgetReaderCallbackHandler {

    void onComplete();
}
