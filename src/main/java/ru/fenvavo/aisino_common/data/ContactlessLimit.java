/*
 * Stores the five contactless limit values of an EMV application as strings: transaction limit,
 * CVM required limit, contactless floor limit, terminal floor limit and the odcvm transaction
 * limit. Unlike ApplicationId it is mutable, with a setter for each field. It is Serializable, as
 * serializing an ApplicationId also writes its list of limits.
 */
package ru.fenvavo.aisino_common.data;

import java.io.Serializable;

/**
 * EMV contactless limits.
 */
public class ContactlessLimit implements Serializable {

    /**
     * Fixed serialization version. Changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 9094222689133373463L;
    private String contactlessTransactionLimit;
    private String cvmRequiredLimit;
    private String contactlessFloorLimit;
    private String terminalFloorLimit;
    private String odcvmTransactionLimit;

    /**
     * Values are kept as given, with no parsing or range checks, so any of them may be null.
     */
    public ContactlessLimit(String contactlessTransactionLimit, String cvmRequiredLimit, String contactlessFloorLimit,
                            String terminalFloorLimit, String odcvmTransactionLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
        this.terminalFloorLimit = terminalFloorLimit;
        this.odcvmTransactionLimit = odcvmTransactionLimit;
    }

    public String getOdcvmTransactionLimit() {
        return odcvmTransactionLimit;
    }

    /**
     * Setters change the object in place, so a limit held in an ApplicationId's list changes there
     * too.
     */
    public void setOdcvmTransactionLimit(String odcvmTransactionLimit) {
        this.odcvmTransactionLimit = odcvmTransactionLimit;
    }

    public String getTerminalFloorLimit() {
        return terminalFloorLimit;
    }

    public void setTerminalFloorLimit(String terminalFloorLimit) {
        this.terminalFloorLimit = terminalFloorLimit;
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

    @Override
    public String toString() {
        // The last label is written OdcvmTransactionLimit, with a capital O, unlike the field
        // name. Each value prints in single quotes, and a null prints as 'null'.
        return String.format("ContactlessLimit{contactlessTransactionLimit='%s', cvmRequiredLimit='%s', contactlessFloorLimit='%s', terminalFloorLimit='%s', OdcvmTransactionLimit='%s'}",
                contactlessTransactionLimit, cvmRequiredLimit, contactlessFloorLimit, terminalFloorLimit, odcvmTransactionLimit);
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
