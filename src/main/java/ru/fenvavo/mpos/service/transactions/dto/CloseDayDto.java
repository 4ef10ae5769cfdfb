/*
 * Carries the fields of a close day request, set once through the constructor and read back
 * through getters; nothing is checked, so null arguments stay null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Data of the close day request: the session and the counters of the day being closed.
 */
public class CloseDayDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    private final Integer operationDay;
    private final Integer transNum;

    /**
     * Arguments are positional: operationDay and transNum are both Integer, and login, session and
     * phone time are all String, so swapping two of the same type compiles without warning.
     */
    public CloseDayDto(String login, String session, String transactionPhoneTime, Integer operationDay, Integer transNum) {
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
