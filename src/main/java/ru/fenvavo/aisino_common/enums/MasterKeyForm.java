/*
 * Enumerates the four master key forms that callers can choose between.
 */
package ru.fenvavo.aisino_common.enums;

public enum MasterKeyForm {
    AK,
    PK,
    DK,
    LK
}
