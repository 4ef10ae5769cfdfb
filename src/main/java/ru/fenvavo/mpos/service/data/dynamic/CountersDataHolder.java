/*
 * Keeps nullable counters, each read and written alone under the instance lock, where null means
 * no value has been set yet. Setters take any value without checks, and clearData, reached through
 * DynamicDataHolder.clearData, sets every field back to null.
 */
package ru.fenvavo.mpos.service.data.dynamic;

/**
 * The host's counters for the session: the operational day and the number of the next operation,
 * the last operation the host confirmed, and the numbers an automatic reversal refers to.
 */
public class CountersDataHolder {

    private Integer operationalDayNumber;
    private Integer transactionNumber;
    /**
     * Not tied to transactionNumber: nothing here copies one into the other.
     */
    private Integer lastSuccessfulTransactionNumber;
    /**
     * Separate fields, so advancing or setting the current counters leaves the reversal's numbers
     * as they were.
     */
    private Integer operationalDayNumberForReversal;
    private Integer transactionNumberForReversal;

    public synchronized Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public synchronized void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }

    public synchronized Integer getTransactionNumber() {
        return transactionNumber;
    }

    public synchronized void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    /**
     * Moves to the next operation number; with no number yet the first operation is 1.
     */
    public synchronized void increaseTransactionNumber() {
        // Null becomes 1 and 41 becomes 42; after clearData the sequence starts again at 1. The
        // check and the increment run in one synchronized method, so two threads cannot both read
        // the same number and store the same next one.
        transactionNumber = transactionNumber == null ? 1 : transactionNumber + 1;
    }

    public synchronized Integer getLastSuccessfulTransactionNumber() {
        return lastSuccessfulTransactionNumber;
    }

    public synchronized void setLastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
        this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
    }

    public synchronized Integer getOperationalDayNumberForReversal() {
        return operationalDayNumberForReversal;
    }

    public synchronized void setOperationalDayNumberForReversal(Integer operationalDayNumberForReversal) {
        this.operationalDayNumberForReversal = operationalDayNumberForReversal;
    }

    public synchronized Integer getTransactionNumberForReversal() {
        return transactionNumberForReversal;
    }

    public synchronized void setTransactionNumberForReversal(Integer transactionNumberForReversal) {
        this.transactionNumberForReversal = transactionNumberForReversal;
    }

    synchronized void clearData() {
        operationalDayNumber = null;
        transactionNumber = null;
        lastSuccessfulTransactionNumber = null;
        operationalDayNumberForReversal = null;
        transactionNumberForReversal = null;
    }
}
