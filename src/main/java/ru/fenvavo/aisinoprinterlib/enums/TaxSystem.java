package ru.fenvavo.aisinoprinterlib.enums;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;

/**
 * Taxation system of the merchant, with its bit in fiscal documents (tag 1055) and its printed
 * name.
 */
public enum TaxSystem {
    COMMON(1, Message.TaxSystemCommon),
    SIMPLE(2, Message.TaxSystemSimple),
    SIMPLE_MINUS_EXPENSE(4, Message.TaxSystemSimpleMinusExpense),
    IMPUTED_INCOME(8, Message.TaxSystemImputedIncome),
    AGRICULTURAL(16, Message.TaxSystemAgricultural),
    PATENT(32, Message.TaxSystemPatent);

    private final int code;
    private final Message message;

    TaxSystem(int code, Message message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public Message getMessage() {
        return message;
    }
}
