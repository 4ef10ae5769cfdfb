/*
 * The operation identifiers and both contacts, phone and email, are fixed at construction in final
 * fields. Login and session start null and are filled afterwards through setters.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Asks the host to send the receipt of an operation again, to a phone or an e-mail.
 */
public class ResendReceiptDto extends DataTransferObject {

    /**
     * Boxed Integers, so null is allowed and passed through.
     */
    private final Integer operationalDayNumber;
    private final Integer transactionNumber;
    private final Integer mobileTerminalId;
    /**
     * Both contacts are stored as passed, and nothing requires either one, so both, one or neither
     * may be null or empty.
     */
    private final String phone;
    private final String email;
    /**
     * Null until setLogin and setSession are called, because the constructor never sets them.
     */
    private String login;
    private String session;

    public ResendReceiptDto(Integer operationalDayNumber, Integer transactionNumber, Integer mobileTerminalId, String phone, String email) {
        this.operationalDayNumber = operationalDayNumber;
        this.transactionNumber = transactionNumber;
        this.mobileTerminalId = mobileTerminalId;
        this.phone = phone;
        this.email = email;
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

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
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

}
