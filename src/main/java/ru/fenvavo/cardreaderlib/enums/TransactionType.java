/*
 * Maps each transaction kind to a string code and groups the kinds into broader action types. A
 * code lookup falls back to UNKNOWN, and the grouping is done by an instance switch with a
 * null-tolerant static wrapper.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum TransactionType {

    /**
     * Unknown type (other)
     */
    UNKNOWN(""),

    /**
     * Incoming payment transaction.
     */
    INCOMING("incoming"),

    /**
     * Expense payment transaction.
     */
    EXPENSE("expense"),

    /** Возврат приходной операции*/
    INCOMING_REFUND("incomingRefund"),

    /** Возврат расходной операции */
    EXPENSE_REFUND("expenseRefund"),

    /** Отмена операции*/
    CANCEL("cancel"),

    /** Реверс последней транзакции */
    REVERSAL_OF_LAST("reversalOfLast");

    private final String code;

    TransactionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * This is a linear scan over all constants. A null code never matches, because equals on a
     * non-null code returns false, so it yields UNKNOWN like any unmatched code.
     */
    public static TransactionType getByCode(String code){
        for (TransactionType e : TransactionType.values()) {
            if (e.getCode().equals(code )){
                return e;
            }
        }
        return TransactionType.UNKNOWN;
    }

    /**
     * For example, INCOMING and EXPENSE give PAYMENT, and CANCEL gives CANCELLATION. UNKNOWN
     * reaches the default branch and gives UNKNOWN.
     */
    public TransactionActionType determineActionType() {
        switch (this) {
            case EXPENSE:
            case INCOMING:
                return TransactionActionType.PAYMENT;
            case REVERSAL_OF_LAST:
            case CANCEL:
                return TransactionActionType.CANCELLATION;
            case EXPENSE_REFUND:
            case INCOMING_REFUND:
                return TransactionActionType.REFUND;
            default:
                return TransactionActionType.UNKNOWN;
        }
    }

    /**
     * Returns null rather than UNKNOWN for a null type, so callers must still handle null.
     */
    public static TransactionActionType determineActionType(TransactionType transactionType) {
        return transactionType == null ? null : transactionType.determineActionType();
    }
}
