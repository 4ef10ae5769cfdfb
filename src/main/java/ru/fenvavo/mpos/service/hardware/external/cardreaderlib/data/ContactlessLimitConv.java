package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Mutable holder for contactless limits, all kept as strings. The five-argument constructor fills
 * the ODCVM and terminal floor limits from other arguments, and later setter calls never keep the
 * fields in sync.
 */
public class ContactlessLimitConv {

    /**
     * Идентификатор лимита в терминале
     */
    private String tagT9F5A;

    /**
     * Лимит транзакции
     */
    private String contactlessTransactionLimit;

    /**
     * Лимит обязательного ввода пин-кода по бесконтактной карте
     */
    private String cvmRequiredLimit;

    /**
     * Лимит отсечки
     */
    private String contactlessFloorLimit;

    /**
     * Лимит ODCVM
     */
    private String odcvmLimit;

    /**
     * Лимит отсечки
     */
    private String terminalFloorLimit;

    /**
     * Код валюты
     */
    private String currencyCode;

    /**
     * Конструктор с указанием всех лимитов
     */
    public ContactlessLimitConv(final String tagT9F5A,
                            final String contactlessTransactionLimit,
                            final String cvmRequiredLimit,
                            final String contactlessFloorLimit,
                            final String odcvmLimit,
                            final String terminalFloorLimit,
                            final String currencyCode) {

        // All seven values are stored as given, with no parsing, range check or null check.
        this.tagT9F5A = tagT9F5A;
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
        this.currencyCode = currencyCode;

        this.odcvmLimit = odcvmLimit;
        this.terminalFloorLimit = terminalFloorLimit;
    }

    /**
     * Конструктор со старыми лимитами: лимит ODCVM берётся из лимита транзакции,
     * лимит отсечки терминала - из бесконтактного лимита отсечки
     */
    public ContactlessLimitConv(final String tagT9F5A,
                            final String contactlessTransactionLimit,
                            final String cvmRequiredLimit,
                            final String contactlessFloorLimit,
                            final String currencyCode) {

        // Example: ("t", "100000", "50000", "0", "c") stores odcvmLimit "100000" and
        // terminalFloorLimit "0". These copies are made only here: a later
        // setContactlessTransactionLimit("2000") leaves odcvmLimit at "100000".
        this(
            tagT9F5A,
            contactlessTransactionLimit,
            cvmRequiredLimit,
            contactlessFloorLimit,
            contactlessTransactionLimit,
            contactlessFloorLimit,
            currencyCode
        );
    }

    public String getTagT9F5A() {
        return tagT9F5A;
    }

    public void setTagT9F5A(String tagT9F5A) {
        this.tagT9F5A = tagT9F5A;
    }

    public String getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public void setContactlessTransactionLimit(String contactlessTransactionLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
    }

    public String getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public void setCvmRequiredLimit(String cvmRequiredLimit) {
        this.cvmRequiredLimit = cvmRequiredLimit;
    }

    public String getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public void setContactlessFloorLimit(String contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
    }

    public String getOdcvmLimit() {
        return odcvmLimit;
    }

    /**
     * Changes only the ODCVM limit; contactlessTransactionLimit stays as it is.
     */
    public void setOdcvmLimit(String odcvmLimit) {
        this.odcvmLimit = odcvmLimit;
    }

    public String getTerminalFloorLimit() {
        return terminalFloorLimit;
    }

    /**
     * Independent of setContactlessFloorLimit; neither setter updates the other field.
     */
    public void setTerminalFloorLimit(String terminalFloorLimit) {
        this.terminalFloorLimit = terminalFloorLimit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
