package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

/**
 * Told when the reader is ready to go on after completing a transaction.
 */
public interface WaitReaderHandlerConv {
    void onOperationContinue();
}
