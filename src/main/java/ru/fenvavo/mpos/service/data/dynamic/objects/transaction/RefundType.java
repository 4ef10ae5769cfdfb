/*
 * Refund kinds: general, original or manual; the enum carries no further data.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.transaction;

/**
 * Тип возврата
 */
public enum RefundType {

    GENERAL,
    ORIGINAL,
    MANUAL

}
