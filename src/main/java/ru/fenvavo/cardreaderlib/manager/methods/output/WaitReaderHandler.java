package ru.fenvavo.cardreaderlib.manager.methods.output;

/**
 * Called once the reader has finished what it was doing and the flow may go on.
 */
public interface WaitReaderHandler {
    void onOperationContinue();
}
