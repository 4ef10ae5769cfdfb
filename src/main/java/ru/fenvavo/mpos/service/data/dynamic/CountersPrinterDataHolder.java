/*
 * Three nullable values, each guarded by the instance lock and set without checks. They are fields
 * of their own, so changes to CountersDataHolder leave them as they are, and only clearData,
 * reached through DynamicDataHolder.clearData, resets them to null.
 */
package ru.fenvavo.mpos.service.data.dynamic;

/**
 * Counters of the last finished operation as they are printed on its receipt.
 */
public class CountersPrinterDataHolder {

    private Integer operationalDayNumber;
    private Integer transactionNumber;
    /**
     * Null until set, even when the day and operation numbers are present, since each setter is
     * independent.
     */
    private Integer mobileTerminalId;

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

    public synchronized Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public synchronized void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    synchronized void clearData() {
        operationalDayNumber = null;
        transactionNumber = null;
        mobileTerminalId = null;
    }
}
