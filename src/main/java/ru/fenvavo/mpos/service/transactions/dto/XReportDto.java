/*
 * Immutable holder for an X report request: all five values are fixed by the constructor and only
 * read afterwards, since there are no setters.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Data of the X report request: the session and the current counters.
 */
public class XReportDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    private final Integer operationDay;
    private final Integer transNum;

    /**
     * Stores the arguments as given; nulls are accepted, and operationDay and transNum are boxed,
     * so they may be null.
     */
    public XReportDto(String login, String session, String transactionPhoneTime, Integer operationDay, Integer transNum) {
        this.login = login;
        this.session = session;
        this.transactionPhoneTime = transactionPhoneTime;
        this.operationDay = operationDay;
        this.transNum = transNum;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public Integer getOperationDay() {
        return operationDay;
    }

    public Integer getTransNum() {
        return transNum;
    }

}
