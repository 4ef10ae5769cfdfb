package ru.fenvavo.cardreaderlib.readers.allreader;

/**
 * Per-reader settings that change during a transaction.
 */
public class Configuration {
    /**
     * Set from the host's answer: the reader should not run its own completion step.
     */
    private boolean skipCompleteTransaction;

    public boolean isSkipCompleteTransaction() {
        return skipCompleteTransaction;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }
}
