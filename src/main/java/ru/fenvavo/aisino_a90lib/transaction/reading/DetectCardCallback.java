package ru.fenvavo.aisino_a90lib.transaction.reading;

/**
 * Told the outcome of card detection (the interface the card came through, or an error code).
 */
public interface DetectCardCallback {

    void onCardDetected(DetectCardDataHolder.DetectResult detectResult);
}
