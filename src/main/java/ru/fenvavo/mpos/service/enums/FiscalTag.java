/*
 * Maps fiscal document property tags to their numeric codes and back, so tagged data can be named
 * by constant rather than by number.
 */
package ru.fenvavo.mpos.service.enums;

/**
 * Tags of a fiscal document's properties, by their number in the fiscal data format.
 */
public enum FiscalTag {
    PHONE_EMAIL(1008),
    MERCHANT_USER_INN(1018),
    CASHIER_NAME(1021),
    GOODS_QUANTITY(1023),
    GOODS_NAME(1030),
    FD(1040),
    TAXATION_SYSTEM(1055),
    GOODS_LIST(1059),
    FPD(1077),
    GOODS_PRICE(1079),
    MARKING(1162),
    TAX_RATE(1199),
    ACCOUNTING_SUBJECT(1212),
    ACCOUNTING_METHOD(1214);

    private final int code;

    FiscalTag(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear scan over the fourteen constants; a number not listed, such as 1000, returns null
     * rather than throwing, so a caller has to check for null.
     */
    public static FiscalTag getByCode(int code) {
        for (FiscalTag tag : values()) {
            if (tag.code == code) {
                return tag;
            }
        }
        return null;
    }
}
