/*
 * Operation kinds, each paired with a string code used for lookup. Several codes differ from the
 * constant names, for example PARTIAL_REFUND uses "PartRefund" and VITRINA uses "Catalog".
 * getByCode matches case-insensitively and falls back to UNKNOWN.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum OperationType {
    UNKNOWN(""),
    PAYMENT("Payment"),
    REVERSAL("Reversal"),
    REFUND("Refund"),
    EXPENSE("Expense"),
    EXPENSE_REFUND("ExpenseRefund"),
    CASH("Cash"),
    PARTIAL_REFUND("PartRefund"),
    ADD_READER("AddReader"),
    CLOSE_DAY("CloseDay"),
    GET_OPERATION_DETAILS("GetOperationDetails"),
    ADD_PRINTER("AddPrinter"),
    FUNC_PRINTER("FuncPrinter"),
    VITRINA("Catalog"),
    ONLINE_REGISTRATION("OnlineRegistration"),
    ALIPAY("AliPay"),
    ECOM("Ecom"),
    DYNAMIC_QR("DynamicQr"),
    REVERSAL_OTHER_READER("ReversalOtherReader");

    private final String code;

    OperationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Lookup uses the code, not the constant name, so "partrefund" returns PARTIAL_REFUND and
     * "PARTIAL_REFUND" returns UNKNOWN; null also returns UNKNOWN.
     */
    static public OperationType getByCode(String code) {
        for (OperationType operType : OperationType.values()) {
            if (operType.getCode().equalsIgnoreCase(code)) {
                return operType;
            }
        }
        return UNKNOWN;
    }
}
