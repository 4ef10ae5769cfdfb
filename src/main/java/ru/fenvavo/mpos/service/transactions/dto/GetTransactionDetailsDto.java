/*
 * The constructor takes only the three Integer identifiers and keeps them final and read-only.
 * Login, session and transactionPhoneTime are left null until their setters are called, and they
 * can be set in any order or replaced later.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Names an operation whose details are asked: its day, number and mobile terminal. The service fills the session fields.
 */
public class GetTransactionDetailsDto extends DataTransferObject {

    /**
     * Each identifier is stored unchecked and may be null.
     */
    private final Integer operationalDayNumber;
    private final Integer transactionNumber;
    private final Integer mobileTerminalId;
    /**
     * These three fields start null, and their getters return null until the matching setter has
     * run.
     */
    private String login;
    private String session;
    private String transactionPhoneTime;

    public GetTransactionDetailsDto(Integer operationalDayNumber, Integer transactionNumber, Integer mobileTerminalId) {
        this.operationalDayNumber = operationalDayNumber;
        this.transactionNumber = transactionNumber;
        this.mobileTerminalId = mobileTerminalId;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    /**
     * Replaces any earlier value; null is accepted.
     */
    public void setTransactionPhoneTime(String transactionPhoneTime) {
        this.transactionPhoneTime = transactionPhoneTime;
    }

}
