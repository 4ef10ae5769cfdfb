/*
 * Kinds of transaction-list request, each carrying the string code that getCode returns, equal to
 * its constant name.
 */
package ru.fenvavo.mpos.service.network.request.enums;

public enum GetTransactionListRequestType {

    REVERSAL("REVERSAL"),
    SHOW("SHOW");

    private final String code;

    private GetTransactionListRequestType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
