/*
 * Holds six request values that are all given to the constructor together. The three Integer
 * identifiers are final and read-only. Login, session and transactionPhoneTime can be replaced
 * through setters after construction, so an object can be created first and have those three
 * overwritten later.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Names the order of an operation by its day, number and mobile terminal (Rgid). The service fills the session fields.
 */
public class GetOrderDto extends DataTransferObject {

    private String login;
    private String session;
    private String transactionPhoneTime;
    /**
     * Boxed, so any of the three identifiers may be null; the constructor passes them through
     * unchecked.
     */
    private final Integer operationDay;
    private final Integer transNum;
    private final Integer rgid;

    public GetOrderDto(String login, String session, String transactionPhoneTime, Integer operationDay, Integer transNum, Integer rgid) {
        this.login = login;
        this.session = session;
        this.transactionPhoneTime = transactionPhoneTime;
        this.operationDay = operationDay;
        this.transNum = transNum;
        this.rgid = rgid;
    }

    public String getLogin() {
        return login;
    }

    /**
     * Overwrites the value given to the constructor; null is accepted.
     */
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

    public void setTransactionPhoneTime(String transactionPhoneTime) {
        this.transactionPhoneTime = transactionPhoneTime;
    }

    public Integer getOperationDay() {
        return operationDay;
    }

    public Integer getTransNum() {
        return transNum;
    }

    public Integer getRgid() {
        return rgid;
    }

}
